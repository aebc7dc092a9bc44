package event

import com.hjq.toast.ToastParams

/**
 * Toast parameters (ToastParams) under the names the callers use: text and message both hold the text.
 * fragment is the permission fragment a RequestHelper callback reports to.
 */
class EventMessage(val kind: Int) : ToastParams() {
    var message: CharSequence?
        get() = text
        set(value) {
            text = value
        }

    var fragment: Any? = null
}
