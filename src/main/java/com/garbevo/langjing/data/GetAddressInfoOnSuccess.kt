/*
 * Adapts a ReGeoCodeBean callback into onSuccess, passing the bean's result when status is "0" and
 * null otherwise.
 */
package com.garbevo.langjing.data

import android.text.TextUtils

internal class GetAddressInfoOnSuccess(
    private val onSuccess: (ReGeoCodeResult?) -> Unit
) : ((ReGeoCodeBean) -> Unit) {
    override fun invoke(reGeoCodeBean: ReGeoCodeBean) {
        // status "0" means the lookup succeeded
        if (!TextUtils.equals(reGeoCodeBean.status, "0")) {
            // The caller then gets the same null as from the error adapter.
            onSuccess(null)
        } else {
            onSuccess(reGeoCodeBean.result)
        }
    }
}
