/*
 * Keeps navigation inside the player's WebView and switches the activity between its content and
 * empty views depending on how the main-frame load ends.
 */
package app.camera.widget

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garbevo.langjing.ui.camera.activity.CameraPlayerActivity

class CameraPlayerWebViewClient(
    private val activity: CameraPlayerActivity
) : WebViewClient() {
    // Android still calls onPageFinished after a failed main-frame load; the empty view stays then.
    private var failed = false

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Loads every link in this same view and returns true so the WebView does not handle it a
        // second time.
        view.loadUrl(url)
        return true
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // Subresource errors are ignored. Once a main-frame error sets failed, no later page
        // finish in this client shows the content view.
        if (request.isForMainFrame) {
            failed = true
            CameraPlayerActivity.showEmptyState(activity)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        if (!failed) CameraPlayerActivity.showContentView(activity)
    }
}
