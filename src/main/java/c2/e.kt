package c2

/**
 * R8 name of Toaster's ToastParams: c = text, b = duration (-1 = computed from the text),
 * d = style, e_3 = strategy, f = interceptor.
 */
open class e {
    @JvmField
    var c: CharSequence? = null

    @JvmField
    var b: Int = -1

    @JvmField
    var d: Any? = null

    @JvmField
    var e_3: Any? = null

    @JvmField
    var f: Any? = null
}
