// Stand-in for Toaster's IToastInterceptor (com.hjq.toast.config): true stops the toast.
package com.hjq.toast.config

interface IToastInterceptor {
    fun intercept(params: c2.e): Boolean
}
