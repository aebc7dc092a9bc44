/*
 * Wraps a click action so that a view ignores clicks within 500 ms of the last accepted one, and
 * dismisses an optional dialog around the action, before it in modes 0 and 1 and after it
 * otherwise.
 */
package app.network

import android.app.Dialog
import android.view.View

class DebouncedClickListener(
    val action: () -> Unit,
    val dialog: Dialog?,
    val mode: Int
) : View.OnClickListener {

    constructor(dialog: Dialog?, action: () -> Unit, mode: Int) : this(action, dialog, mode)

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val last = v.getTag(-101) as? Long ?: 0L
        // The time is stored in the view's tag under key -101, and ignored clicks don't refresh
        // it, so the 500 ms window is measured from the last click that was accepted: clicks at
        // 1000 and 1300 make the second one ignored, while one at 1600 runs.
        if (now - last < 500) return
        v.setTag(-101, now)
        
        if (mode == 0 || mode == 1) {
            // 模式 0、1: 先关弹窗再执行
            dialog?.dismiss()
            action()
        } else {
            // 其他模式: 先执行再关弹窗
            action()
            dialog?.dismiss()
        }
    }
}
