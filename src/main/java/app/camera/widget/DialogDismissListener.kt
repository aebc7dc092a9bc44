/*
 * Dismisses the given dialog on click. Types 0 and 2 require a non-null dialog and throw
 * otherwise, while any other type ignores a null one.
 */
package app.camera.widget

import android.app.Dialog
import android.view.View

class DialogDismissListener(
    private val dialog: Dialog?,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                dialog!!.dismiss()
            }
            1 -> {
                dialog?.dismiss()
            }
            2 -> {
                dialog!!.dismiss()
            }
            else -> {
                dialog?.dismiss()
            }
        }
    }
}
