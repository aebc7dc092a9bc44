// Stand-in for Toaster's IToastInterceptor (com.hjq.toast.config): true stops the toast.
package com.hjq.toast.config

import com.hjq.toast.ToastParams

interface IToastInterceptor {
    fun intercept(params: ToastParams): Boolean
}
