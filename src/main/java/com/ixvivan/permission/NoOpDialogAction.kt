/*
 * Supplies a dialog action that ignores both its view and dialog.
 */
package com.ixvivan.permission

import android.app.Dialog
import android.view.View

internal object NoOpDialogAction : (View, Dialog) -> Unit {
    override fun invoke(view: View, dialog: Dialog) = Unit
}
