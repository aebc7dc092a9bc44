/*
 * Null until the app sets it, so readers must allow for null.
 */
package app.util

import com.ixvivan.advertising.AdGlobalCallBack

/** Holds the app-wide ad event sink. */
object AdCallbacks {
    @JvmStatic
    var adCallback: AdGlobalCallBack? = null
}
