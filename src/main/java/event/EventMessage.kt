package event

/**
 * Toast parameters (c2.e) under the names the callers use: text and message both hold the text.
 * fragment is the permission fragment a RequestHelper callback reports to.
 */
class EventMessage(val kind: Int) : c2.e() {
    var text: CharSequence?
        get() = c
        set(value) {
            c = value
        }

    var message: CharSequence?
        get() = c
        set(value) {
            c = value
        }

    var fragment: Any? = null
}
