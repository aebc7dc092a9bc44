/*
 * Click handler that dismisses the dialog, if one was given, and then finishes the
 * TimeManageStartActivity.
 */
package app.ui.dialog

import android.app.Dialog
import android.view.View

import com.garbevo.langjing.ui.tools.activity.TimeManageStartActivity

class DialogFinishClickListener(
    val dialog: Dialog?,
    val activity: TimeManageStartActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog?.dismiss()
        activity.finish()
    }
}
