/*
 * A Runnable that carries its target, so StatusBarUtils.setupStatusBar can be posted and run later
 * for that Activity or Fragment.
 */
package app.click

import app.appmarket.StatusBarUtils

/** R8-merged runnable: applies the status bar setup to target (an Activity or Fragment), as ImmersionBar's delegate does. */
class ImmersionBarInitializer(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> StatusBarUtils.setupStatusBar(target)
        }
    }
}
