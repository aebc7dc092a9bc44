// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), under the app's shrunk member names:
// b = onGranted(permissions, allGranted), a = onDenied(permissions, doNotAskAgain).
package com.hjq.permissions

interface OnPermissionCallback {
    fun b(permissions: ArrayList<*>?, allGranted: Boolean)

    fun a(permissions: ArrayList<*>?, doNotAskAgain: Boolean) {}
}
