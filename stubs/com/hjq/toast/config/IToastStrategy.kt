// Stand-in for Toaster's IToastStrategy (com.hjq.toast.config); params are the app's shrunk ToastParams, c2.e.
package com.hjq.toast.config

interface IToastStrategy {
    fun computeShowDuration(text: CharSequence): Int

    fun showToast(params: c2.e)
}
