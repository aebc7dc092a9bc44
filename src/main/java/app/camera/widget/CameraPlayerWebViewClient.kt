package app.camera.widget

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garbevo.langjing.ui.camera.activity.CameraPlayerActivity

class CameraPlayerWebViewClient(
    private val activity: CameraPlayerActivity
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        if (request.isForMainFrame) {
            CameraPlayerActivity.showEmptyState(activity)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        CameraPlayerActivity.showContentView(activity)
    }
}
