// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions).
package com.hjq.permissions

interface OnPermissionCallback {
    fun onGranted(permissions: ArrayList<*>?, allGranted: Boolean)

    fun onDenied(permissions: ArrayList<*>?, doNotAskAgain: Boolean) {}
}
