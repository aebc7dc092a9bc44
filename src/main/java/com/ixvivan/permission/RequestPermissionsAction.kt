/*
 * Wraps a permission request as a no-argument callback, so invoking it later forwards the
 * activity, permission list, rationale text and three outcome callbacks to
 * PermissionHelper.request.
 */
package com.ixvivan.permission

import androidx.fragment.app.FragmentActivity

internal class RequestPermissionsAction(
    private val activity: FragmentActivity,
    private val permissions: List<String>,
    private val rationale: String,
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit,
    private val onRationale: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        PermissionHelper.request(activity, permissions, rationale, onGranted, onDenied, onRationale)
    }
}
