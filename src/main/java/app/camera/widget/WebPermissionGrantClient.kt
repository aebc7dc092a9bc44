package app.camera.widget

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

class WebPermissionGrantClient : WebChromeClient() {
    override fun onPermissionRequest(request: PermissionRequest) {
        request.grant(request.resources)
    }

}
