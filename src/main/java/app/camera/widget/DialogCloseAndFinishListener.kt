/*
 * Dismisses a dialog and then finishes the activity it was shown over. Type 0 expects a
 * CameraAddNameActivity and any other value a CameraPlayerActivity, so a different activity throws
 * ClassCastException. A null dialog only finishes.
 */
package app.camera.widget

import android.app.Dialog
import android.view.View
import com.garbevo.langjing.ui.camera.activity.CameraAddNameActivity
import com.garbevo.langjing.ui.camera.activity.CameraPlayerActivity
import com.ixvivan.common.base.BaseActivity

class DialogCloseAndFinishListener(
    private val dialog: Dialog?,
    private val activity: BaseActivity<*>,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (activity as CameraAddNameActivity).run {
                    dialog?.dismiss()
                    finish()
                }
            }
            else -> {
                (activity as CameraPlayerActivity).run {
                    dialog?.dismiss()
                    finish()
                }
            }
        }
    }

}
