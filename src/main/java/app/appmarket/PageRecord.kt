/*
 * Holds an Activity reference that stays null until a caller assigns it.
 */
package app.appmarket

import android.app.Activity

/** One entry of PageManager.pages. */
class PageRecord {
    var activity: Activity? = null
}
