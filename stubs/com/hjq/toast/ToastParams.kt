// Stand-in for Toaster's ToastParams (com.hjq.toast): the text, its duration (-1 = computed from the text),
// and the style, strategy and interceptor that show it.
package com.hjq.toast

import com.hjq.toast.config.IToastInterceptor
import com.hjq.toast.config.IToastStrategy
import com.hjq.toast.config.IToastStyle

open class ToastParams {
    @JvmField
    var text: CharSequence? = null

    @JvmField
    var duration: Int = -1

    @JvmField
    var style: IToastStyle? = null

    @JvmField
    var strategy: IToastStrategy? = null

    @JvmField
    var interceptor: IToastInterceptor? = null
}
