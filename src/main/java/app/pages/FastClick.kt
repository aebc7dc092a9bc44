/*
 * Rejected taps don't move the stored time: taps at 0, 300 and 600 ms accept the first and the
 * third.
 */
package app.pages

import android.view.View

/** True for a tap within 500 ms of the last accepted one on this view (time kept under tag -101). */
fun View.isFastClick(): Boolean {
    val now = System.currentTimeMillis()
    val last = getTag(-101) as? Long ?: 0L
    if (now - last < 500) return true
    setTag(-101, now)
    return false
}
