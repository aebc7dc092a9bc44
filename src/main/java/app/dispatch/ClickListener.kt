/*
 * Forwards taps to the activity's scanHelper.toggleTorch; a tap while scanHelper is null does
 * nothing.
 */
package app.dispatch

import android.view.View
import com.garbevo.langjing.ui.camera.activity.CameraMonitorActivity

/** Flashlight button of the scan screen (kind 0): switches the torch on or off. */
class ClickListener(private val activity: CameraMonitorActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            else -> activity.scanHelper?.toggleTorch()
        }
    }
}
