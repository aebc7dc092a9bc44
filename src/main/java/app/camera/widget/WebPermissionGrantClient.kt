/*
 * Answers WebView permission requests for the camera player by granting every requested resource
 * only to the stream's own origin.
 */
package app.camera.widget

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

class WebPermissionGrantClient(private val streamUrl: String?) : WebChromeClient() {
    override fun onPermissionRequest(request: PermissionRequest) {
        // Only the stream host that the player opened is granted; any other page is denied.
        val stream = Uri.parse(streamUrl ?: "")
        val origin = request.origin
        // Scheme, host and port must all match, so a null or host-less streamUrl always denies.
        // Ports compare as parsed, so a default port written on only one side is denied.
        if (stream.host != null && origin.scheme == stream.scheme && origin.host == stream.host && origin.port == stream.port) {
            request.grant(request.resources)
        } else {
            request.deny()
        }
    }

}
