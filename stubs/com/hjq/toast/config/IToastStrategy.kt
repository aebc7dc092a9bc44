// Stand-in for Toaster's IToastStrategy (com.hjq.toast.config).
package com.hjq.toast.config

import com.hjq.toast.ToastParams

interface IToastStrategy {
    fun computeShowDuration(text: CharSequence): Int

    fun showToast(params: ToastParams)
}
