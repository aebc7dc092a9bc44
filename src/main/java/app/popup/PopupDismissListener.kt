package app.popup

import android.widget.PopupWindow

class PopupDismissListener : PopupWindow.OnDismissListener {
    val host: PopupHost

    constructor(host: PopupHost) {
        // Holds host strongly for as long as this listener is referenced.
        this.host = host
    }

    // Nothing to do when the popup is dismissed.
    override fun onDismiss() {
    }
}
