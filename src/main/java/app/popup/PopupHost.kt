package app.popup

/** Owner of a popup window that PopupDismissListener keeps a reference to. */
interface PopupHost
