// Stand-in for Toaster (com.hjq.toast.Toaster): shows texts as android Toasts.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object Toaster {
    private var application: Application? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        val app = checkNotNull(application) { "Toaster has not been initialized" }
        if (text.isNullOrEmpty()) return
        val duration = if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        Handler(Looper.getMainLooper()).post { Toast.makeText(app, text, duration).show() }
    }
}
