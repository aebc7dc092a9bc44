/*
 * Drives CameraPlayerActivity under Robolectric with the name and url extras, and checks which of
 * three outcomes it reaches: the stream page loaded in the WebView, the empty state, or a blocking
 * dialog when the camera is on another network. A ServerSocket on a free loopback port plays a
 * reachable camera. A port that was taken and then closed plays an unreachable one. Every test
 * goes through open, which builds the activity and polls until a chosen condition holds; it also
 * sets the controller field that tearDown ends.
 */
package com.garbevo.langjing.ui.camera.activity

import com.garbevo.langjing.idle
import com.garbevo.langjing.texts
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.widget.TextView
import com.garbevo.langjing.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.net.ServerSocket

/** The player checks the camera's network and host, loads the stream page in the WebView, or shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class CameraPlayerActivityTest {
    /**
     * Set by open and driven down the lifecycle in tearDown; a test that ends the activity itself
     * sets this to null, so the activity is not destroyed twice.
     */
    private var controller: ActivityController<CameraPlayerActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @After
    fun tearDown() {
        // The null checks skip the whole chain when a test has already destroyed the activity and
        // cleared the field.
        controller?.pause()?.stop()?.destroy()
    }

    /** Opens the player with the scanner's extras, and waits for the checks while the condition is false. */
    private fun open(name: String, url: String, done: (CameraPlayerActivity) -> Boolean): CameraPlayerActivity {
        val intent = Intent(app, CameraPlayerActivity::class.java).putExtra("name", name).putExtra("url", url)
        controller = Robolectric.buildActivity(CameraPlayerActivity::class.java, intent).setup()
        val activity = controller!!.get()
        var waited = 0
        // The condition is checked first, and idle runs only while waited, read before its
        // increment, is below 80. That gives at most 80 idle(100) calls, and a condition never met
        // returns the activity as it stands rather than failing here.
        while (!done(activity) && waited++ < 80) idle(100)
        return activity
    }

    @Test
    fun reachableCameraLoadsInWebView() {
        // Port 0 asks the system for any free port. Nothing accepts, but with a backlog of 5 the
        // player's connection checks still complete.
        ServerSocket(0, 5, InetAddress.getLoopbackAddress()).use { camera ->
            val url = "http://127.0.0.1:${camera.localPort}"
            // Done once the WebView has been told to load a URL, that is, once the network and
            // host checks have passed.
            val activity = open("客厅摄像头", url) { shadowOf(it.mViewBinding.webView).lastLoadedUrl != null }
            val b = activity.mViewBinding
            val web = shadowOf(b.webView)
            assertEquals(url, web.lastLoadedUrl)
            assertTrue(texts(b.titleView).contains("客厅摄像头"))
            assertTrue(b.webView.settings.javaScriptEnabled)
            assertFalse(b.webView.settings.mediaPlaybackRequiresUserGesture)
            // Loading: the progress shows until the page has finished.
            assertEquals(View.VISIBLE, b.progressBar.visibility)
            assertEquals(View.GONE, b.webView.visibility)
            // The client callback is called directly, because Robolectric's WebView loads nothing
            // and never reports a finished page by itself.
            web.webViewClient.onPageFinished(b.webView, url)
            assertEquals(View.GONE, b.progressBar.visibility)
            assertEquals(View.VISIBLE, b.webView.visibility)
            assertEquals(View.GONE, b.emptyView.visibility)

            // Camera or microphone access goes to the stream's own host only.
            fun ask(origin: String) = object : PermissionRequest() {
                var granted: Boolean? = null
                override fun getOrigin() = Uri.parse(origin)
                override fun getResources() = arrayOf(RESOURCE_AUDIO_CAPTURE)
                override fun grant(resources: Array<String>) { granted = true }
                override fun deny() { granted = false }
            }.also { web.webChromeClient.onPermissionRequest(it) }.granted
            assertEquals(true, ask("$url/"))
            // Same port as the stream but a different host, so only the host decides the denial.
            assertEquals(false, ask("http://203.0.113.7:${camera.localPort}/"))
        }
    }

    @Test
    fun unreachableOrBadAddressShowsEmptyState() {
        // The socket closes when use ends, so nothing listens on the port it got when the player
        // checks it.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // A closed port, a non-http scheme and an empty address must each end on the empty state
        // without loading anything.
        for (url in listOf("http://127.0.0.1:$closedPort", "rtsp://127.0.0.1:8080", "")) {
            val activity = open("门口", url) { it.mViewBinding.emptyView.visibility == View.VISIBLE }
            val b = activity.mViewBinding
            // Using the url as the message shows which of the three cases failed.
            assertEquals(url, View.VISIBLE, b.emptyView.visibility)
            assertEquals(url, View.GONE, b.progressBar.visibility)
            assertEquals(url, View.GONE, b.webView.visibility)
            assertNull(url, shadowOf(b.webView).lastLoadedUrl)
            // Each case gets its own activity, so the previous one is ended and the field cleared
            // before the next open.
            controller!!.pause().stop().destroy()
            controller = null
        }
    }

    @Test
    fun pageLoadErrorShowsEmptyState() {
        ServerSocket(0, 5, InetAddress.getLoopbackAddress()).use { camera ->
            val url = "http://127.0.0.1:${camera.localPort}"
            val activity = open("客厅", url) { shadowOf(it.mViewBinding.webView).lastLoadedUrl != null }
            val b = activity.mViewBinding
            val client = shadowOf(b.webView).webViewClient
            val request = object : WebResourceRequest {
                override fun getUrl() = android.net.Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            val error = object : WebResourceError() {
                override fun getErrorCode() = android.webkit.WebViewClient.ERROR_CONNECT
                override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
            }
            // The error comes first, then the finish: the empty state must survive the
            // onPageFinished that follows a failed main-frame load, rather than that call
            // revealing the WebView.
            client.onReceivedError(b.webView, request, error)
            client.onPageFinished(b.webView, url)
            assertEquals(View.VISIBLE, b.emptyView.visibility)
            assertEquals(View.GONE, b.webView.visibility)
        }
    }

    @Test
    fun cameraOnAnotherNetworkAsksToJoinSameWifiAndCloses() {
        // 203.0.113.0/24 is a documentation range: no interface here is in it, and nothing is contacted.
        val activity = open("门口", "http://203.0.113.7:8080") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val b = activity.mViewBinding
        assertEquals(View.VISIBLE, b.emptyView.visibility)
        assertNull(shadowOf(b.webView).lastLoadedUrl)
        // The dialog hides cancel and cannot be cancelled by back or an outside touch, so the only
        // way out is to confirm.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("当前设备与摄像头不在同一局域网内，请连接同一 WiFi 网络后重试",
            dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_cancel)!!.visibility)
        assertFalse(shadowOf(dialog).isCancelable)
        // Confirming must both close the dialog and finish the player; idle(200) comes before the
        // checks.
        dialog.findViewById<View>(R.id.tv_submit)!!.performClick()
        idle(200)
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
    }


}
