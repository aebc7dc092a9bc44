/*
 * Adapts an (Int, String) error callback to call onError(null), ignoring the code and message.
 */
package com.garbevo.langjing.data

internal class GetAddressInfoOnError(
    private val onError: (ReGeoCodeResult?) -> Unit
) : ((Int, String) -> Unit) {

    override fun invoke(code: Int, message: String) {
        onError(null)
    }
}
