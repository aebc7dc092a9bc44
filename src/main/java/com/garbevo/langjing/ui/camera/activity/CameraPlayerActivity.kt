/*
 * Shows a camera's web page in a WebView, using the name and URL passed in the launching intent.
 * onActivityCreated sets the title, configures the WebView and then calls checkAndLoad.
 * checkAndLoad shows a spinner, rejects any scheme other than http or https, then on the IO
 * dispatcher checks that the host sits in a local IPv4 subnet and that a TCP connection succeeds.
 * The URL is loaded only if both checks pass. Three helpers switch between spinner, WebView and
 * empty view, and the companion exposes two of them plus the launcher to other classes.
 */
package com.garbevo.langjing.ui.camera.activity

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebSettings
import androidx.lifecycle.lifecycleScope
import app.camera.widget.CameraPlayerLauncher
import app.camera.widget.CameraPlayerWebViewClient
import app.camera.widget.DialogCloseAndFinishListener
import app.camera.widget.WebPermissionGrantClient
import dsl.bindDialog
import com.garbevo.langjing.R
import com.garbevo.langjing.databinding.ActivityCameraPlayerBinding
import com.garbevo.langjing.databinding.DialogDefBinding
import com.ixvivan.common.base.BaseActivity
import com.ixvivan.common.dialog.BaseDialog
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraPlayerActivity : BaseActivity<ActivityCameraPlayerBinding>() {

    companion object {
        val launcher = CameraPlayerLauncher

        fun showEmptyState(activity: CameraPlayerActivity) = activity.showEmptyView()

        fun showContentView(activity: CameraPlayerActivity) = activity.showWebView()
    }

    /**
     * 检查 URL 可达性 + 同局域网，再决定加载还是显示空页面
     */
    private fun checkAndLoad(url: String) {
        // The spinner shows while checks run, and every failing branch replaces it with the empty
        // view.
        showLoadingView()
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme != "http" && scheme != "https") {
            showEmptyView()
            return
        }
        // The coroutine belongs to lifecycleScope, with network work on IO and view changes back
        // on the main thread. The subnet test runs first, so an off-LAN host gets the dialog
        // without waiting up to 5 s for the socket.
        lifecycleScope.launch {
            val sameLan = withContext(Dispatchers.IO) { isSameLan(url) }
            if (!sameLan) {
                showEmptyView()
                showNotSameLanDialog()
                return@launch
            }
            val reachable = withContext(Dispatchers.IO) { checkReachable(url) }
            if (reachable) {
                mViewBinding.webView.loadUrl(url)
            } else {
                showEmptyView()
            }
        }
    }

    /**
     * Socket 连接检测 URL 可达性（5s 超时）
     */
    private fun checkReachable(url: String): Boolean {
        // Makes one connection attempt, using port 80 when the URL has no explicit port. Any
        // exception, such as a DNS failure or a timeout, counts as unreachable. The socket is
        // closed by use.
        return try {
            val uri = Uri.parse(url)
            val host = uri.host ?: return false
            val port = if (uri.port > 0) uri.port else 80
            Socket().use { it.connect(InetSocketAddress(host, port), 5000) }
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * 检测当前设备与摄像头 URL 是否在同一局域网网段
     * 遍历所有活跃网络接口（WiFi、热点等），判断摄像头IP是否落在任一本机子网内
     */
    private fun isSameLan(url: String): Boolean {
        try {
            val host = Uri.parse(url).host ?: return false
            // The host is resolved here, so a hostname works as well as a literal address. A
            // loopback address counts as the same LAN.
            val camAddr = InetAddress.getByName(host)
            if (camAddr.isLoopbackAddress) return true

            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return false
            for (iface in interfaces) {
                if (!iface.isUp || iface.isLoopback) continue
                for (ia in iface.interfaceAddresses) {
                    val localAddr = ia.address
                    // Only IPv4 pairs are compared, so an IPv6 camera address never matches.
                    // Interfaces that are down or loopback are skipped.
                    if (localAddr is Inet4Address && camAddr is Inet4Address) {
                        if (isInSameSubnet(localAddr, camAddr, ia.networkPrefixLength)) {
                            return true
                        }
                    }
                }
            }
        } catch (_: Exception) {
            // 网络异常时按不在同一局域网处理
        }
        return false
    }

    /**
     * IPv4 子网判定：InetAddress.address 为网络字节序（big-endian），byte[0] 为最高有效字节
     * 例如 192.168.1.100 → [0xC0, 0xA8, 0x01, 0x64]
     */
    private fun isInSameSubnet(local: InetAddress, target: InetAddress, prefixLength: Short): Boolean {
        val a = local.address    // 网络字节序 byte[]
        val b = target.address   // 网络字节序 byte[]
        val fullBytes = prefixLength / 8
        val remainingBits = prefixLength % 8
        for (i in 0 until fullBytes) {
            if (a[i] != b[i]) return false
        }
        if (remainingBits > 0) {
            // mask 高 remainingBits 位为 1
            val mask = (0xFF shl (8 - remainingBits)) and 0xFF
            // toInt() sign-extends the byte, but the mask keeps only its low 8 bits.
            if ((a[fullBytes].toInt() and mask) != (b[fullBytes].toInt() and mask)) return false
        }
        return true
    }

    /**
     * Must run before checkAndLoad calls loadUrl. The chrome client receives the raw "url" extra,
     * which can be null.
     */
    private fun initWebView() {
        with(mViewBinding.webView) {
            with(settings) {
                javaScriptEnabled = true                                        // 启用 JS
                domStorageEnabled = true                                        // 启用 LocalStorage
                mediaPlaybackRequiresUserGesture = false                        // 允许视频无用户操作自动播放
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW       // 允许 HTTPS 页面加载 HTTP 资源
                cacheMode = WebSettings.LOAD_NO_CACHE                           // 不缓存
                useWideViewPort = true                                          // 适配移动端视口
                loadWithOverviewMode = true                                     // 缩放至屏幕大小
            }
            webViewClient = CameraPlayerWebViewClient(this@CameraPlayerActivity)
            webChromeClient = WebPermissionGrantClient(intent.getStringExtra("url"))
        }
    }

    /**
     * Each of the three helpers makes exactly one of spinner, WebView and empty view visible.
     */
    private fun showEmptyView() {
        with(mViewBinding) {
            progressBar.visibility = GONE
            webView.visibility = GONE
            emptyView.visibility = VISIBLE
        }
    }

    private fun showWebView() {
        with(mViewBinding) {
            progressBar.visibility = GONE
            webView.visibility = VISIBLE
            emptyView.visibility = GONE
        }
    }

    private fun showLoadingView() {
        with(mViewBinding) {
            progressBar.visibility = VISIBLE
            webView.visibility = GONE
            emptyView.visibility = GONE
        }
    }

    /** 提示摄像头与当前网络不在同局域网 */
    private fun showNotSameLanDialog() {
        // Cancelable is off and the cancel button is hidden, which leaves submit as the dialog's
        // only visible action.
        BaseDialog.showDialog(this,
            bindDialog<DialogDefBinding> {
                layoutRes = R.layout.dialog_def
                widthRatio = 0.8f
                dimAmount = 0.6f
                gravity = Gravity.CENTER
                cancelable = false
                onBind = { binding, dlg ->
                    binding.tvTitle.text = "温馨提示"
                    binding.tvContent.text = "当前设备与摄像头不在同一局域网内，请连接同一 WiFi 网络后重试"
                    binding.tvCancel.visibility = GONE
                    binding.tvSubmit.setOnClickListener(DialogCloseAndFinishListener(dlg, this@CameraPlayerActivity, 1))
                }
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val name = intent.getStringExtra("name") ?: ""
        val url = intent.getStringExtra("url") ?: ""
        mViewBinding.titleView.setTitle(name)
        initWebView()
        checkAndLoad(url)

    }

    override fun onDestroy() {
        // Loading is stopped before the WebView is destroyed, and super.onDestroy runs last.
        mViewBinding.webView.apply {
            stopLoading()
            destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded so the WebView follows the activity's lifecycle.
        mViewBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.webView.onResume()
    }
}
