/*
 * Extends ToastParams with an int kind and a fragment reference of any type, set after
 * construction.
 */
package event

import com.hjq.toast.ToastParams

/**
 * Toast parameters (ToastParams); fragment is the permission fragment a RequestHelper callback
 * reports to.
 */
class EventMessage(val kind: Int) : ToastParams() {
    var fragment: Any? = null
}
