// Stand-in for Toaster's default ToastStrategy (com.hjq.toast): shows an android Toast.
package com.hjq.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.hjq.toast.config.IToastStrategy

class ToastStrategy(private val context: Context) : IToastStrategy {
    override fun computeShowDuration(text: CharSequence): Int =
        if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT

    /**
     * Ignores params.style, while Toaster's own strategy shows the toast with that style's view.
     */
    override fun showToast(params: ToastParams) {
        val text = params.text
        val duration = params.duration
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, duration).show() }
    }
}
