/*
 * Holds what BaseDialog needs to show one dialog: the layout or custom view, window settings read
 * in onStart, and callbacks. BaseDialog sets fragment when it shows the dialog and clears it on
 * dismiss, so dismiss, dismissAllowingStateLoss and isAdded act only while a dialog is linked.
 * bind runs after the content view is set. With a layout and a real binding class, it calls that
 * class's static bind(View) by reflection and passes the result to onBind, then always runs
 * action.
 */
package com.ixvivan.common.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * 弹窗配置：布局 + 窗口参数 + 绑定回调。由 [BaseDialog.showDialog] 展示。
 * bindingClass 为 ViewBinding 本身时不做绑定，只用 [customView] 与 [action]。
 */
open class DialogBindingConfig<VB : ViewBinding>(private val bindingClass: Class<VB>) {
    @LayoutRes
    var layoutRes: Int = 0
    var customView: View? = null
    /** Fraction of the screen width; 0 keeps wrap_content. */
    var widthRatio: Float = 0f
    /**
     * Dim behind the dialog, from 0 (none) to 1 (fully dark); applied in onStart.
     */
    var dimAmount: Float = 0.5f
    var gravity: Int = Gravity.CENTER
    var cancelable: Boolean = true
    var canceledOnTouchOutside: Boolean = true
    /** Corner radius in dp of a white background; 0 keeps the layout's own background. */
    var radius: Float = 0f
    var adjustInputMethod: Boolean = false
    /** Length limit put on every EditText of the layout; 0 for none. */
    var maxLength: Int = 0
    /**
     * Called only when layoutRes is set and the binding class is not ViewBinding itself.
     */
    var onBind: ((VB, Dialog) -> Unit)? = null
    var action: ((View, Dialog) -> Unit)? = null
    var onBackPressed: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    /**
     * Set by BaseDialog.show and cleared in onDismiss; null before showing and after dismissal.
     */
    internal var fragment: DialogFragment? = null

    val isAdded: Boolean
        get() = fragment?.isAdded == true

    fun dismiss() {
        fragment?.dismiss()
    }

    fun dismissAllowingStateLoss() {
        fragment?.dismissAllowingStateLoss()
    }

    internal fun bind(view: View, dialog: Dialog) {
        // A customView has no generated binding, so onBind is skipped and only action runs.
        if (layoutRes != 0 && bindingClass != ViewBinding::class.java) {
            @Suppress("UNCHECKED_CAST")
            val binding = bindingClass.getMethod("bind", View::class.java).invoke(null, view) as VB
            onBind?.invoke(binding, dialog)
        }
        action?.invoke(view, dialog)
    }
}

/** 纯代码视图弹窗（customView + action）的配置。 */
typealias CommonDialogConfig = DialogBindingConfig<ViewBinding>
