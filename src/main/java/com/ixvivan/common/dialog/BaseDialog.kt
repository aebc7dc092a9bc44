/*
 * Shows a DialogBindingConfig as a DialogFragment. showDialog picks the activity's or the
 * fragment's child manager, links config and fragment both ways, and shows the fragment.
 * onCreateDialog builds the Dialog and content view from the config and runs its bind callbacks.
 * onStart sizes and places the window, which exists only once the dialog is started. onDismiss
 * clears the config's fragment link and runs onDismiss. The config lives only in a field, so a
 * fragment recreated by the system has none.
 */
package com.ixvivan.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object BaseDialog {

    fun showDialog(activity: FragmentActivity, config: DialogBindingConfig<*>) =
        show(activity.supportFragmentManager, config)

    fun showDialog(fragment: Fragment, config: DialogBindingConfig<*>) =
        show(fragment.childFragmentManager, config)

    /**
     * Setting config.fragment here lets the caller's config query or dismiss the dialog. Every
     * dialog shown this way shares the tag "BaseDialog".
     */
    private fun show(manager: FragmentManager, config: DialogBindingConfig<*>) {
        val fragment = ConfigDialogFragment()
        fragment.config = config
        config.fragment = fragment
        fragment.show(manager, "BaseDialog")
    }

    class ConfigDialogFragment : DialogFragment() {
        var config: DialogBindingConfig<*>? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Recreated by the system without its config: nothing to show.
            val cfg = config ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
            // Set on the fragment so DialogFragment applies it to its dialog. When false, a back
            // press without a config handler does not cancel either.
            isCancelable = cfg.cancelable
            val dialog = object : Dialog(requireContext()) {
                @Deprecated("Deprecated in Java")
                override fun onBackPressed() {
                    // A config back handler replaces the default cancel entirely; the dialog stays
                    // open unless that handler dismisses it.
                    val back = cfg.onBackPressed
                    if (back != null) back() else super.onBackPressed()
                }
            }
            // layoutRes wins over customView. With layoutRes 0, customView is required or the !!
            // throws.
            val view = if (cfg.layoutRes != 0) {
                LayoutInflater.from(requireContext()).inflate(cfg.layoutRes, null, false)
            } else {
                // Detaching from an earlier parent lets the same customView be shown again, since
                // adding a view that already has a parent throws.
                cfg.customView!!.also { (it.parent as? ViewGroup)?.removeView(it) }
            }
            if (cfg.radius > 0) {
                view.background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    // radius is in dp: 8 on a screen of density 3.0 gives a 24 px corner. The
                    // white fill replaces the root's own background.
                    cornerRadius = cfg.radius * resources.displayMetrics.density
                }
            }
            // Runs before bind, so callbacks that set their own filters on an EditText replace
            // this limit.
            if (cfg.maxLength > 0) limitLength(view, cfg.maxLength)
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(cfg.canceledOnTouchOutside)
            // Binding after setContentView lets callbacks work on views already inside the dialog.
            cfg.bind(view, dialog)
            return dialog
        }

        override fun onStart() {
            super.onStart()
            val cfg = config ?: return
            // The window exists only after the dialog is created; without one the defaults stay.
            val window = dialog?.window ?: return
            val metrics = resources.displayMetrics
            // A transparent window background lets the rounded corners drawn from radius show
            // through.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // widthRatio 0.8 on a screen 1080 px wide gives 864 px; the height always wraps the
            // content.
            window.setLayout(
                if (cfg.widthRatio > 0) (metrics.widthPixels * cfg.widthRatio).toInt() else WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(cfg.gravity)
            window.setDimAmount(cfg.dimAmount)
            if (cfg.adjustInputMethod) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            config?.let {
                // Unlinking first makes isAdded false and dismiss a no-op before the user callback
                // runs.
                it.fragment = null
                it.onDismiss?.invoke()
            }
        }

        private fun limitLength(view: View, max: Int) {
            // The length filter replaces any filters the EditText had. The recursion reaches
            // EditTexts at any depth.
            if (view is EditText) view.filters = arrayOf(InputFilter.LengthFilter(max))
            if (view is ViewGroup) for (i in 0 until view.childCount) limitLength(view.getChildAt(i), max)
        }
    }
}
