/*
 * WebView subclass that turns WebViewClient and WebChromeClient events into LoadListener calls and
 * keeps the loading and progress fields. Page start sets loading and resets progress, and page
 * finish clears loading. Scrolling reports how deep the bottom of the viewport reaches. Progress
 * changes are posted to the view's queue as a TaskRunnable rather than handled inside the
 * callback.
 */
package com.ixvivan.biz.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.effects.TaskRunnable

/**
 * 带加载回调的 WebView：开始/结束、进度（只增不减）、标题、滚动深度（百分比）。
 */
@SuppressLint("SetJavaScriptEnabled")
class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    var loading = false
    /**
     * The JVM names getLoadProgress and setLoadProgress avoid a clash with WebView.getProgress.
     */
    @get:JvmName("getLoadProgress") @set:JvmName("setLoadProgress")
    var progress = 0
    var loadListener: LoadListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loading = true
                progress = 0
                loadListener?.onLoadStart()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                loading = false
                loadListener?.onLoadFinished()
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                post(TaskRunnable(newProgress, 0, this@BaseWebView))
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                loadListener?.onTitleReceived(title)
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val total = contentHeight * resources.displayMetrics.density
        // Depth is the viewport bottom as a percentage of content height in pixels, capped at 100.
        // For example, 1000 dp of content at density 2 is 2000 px, and t 500 with height 1000
        // gives 1500 * 100 / 2000 = 75. Nothing is reported while the content has no height.
        if (total > 0) loadListener?.onScrollDepthChanged(((t + height) * 100 / total).toInt().coerceAtMost(100))
    }

    interface LoadListener {
        fun onLoadStart()
        fun onLoadFinished()
        fun onScrollDepthChanged(currentDepth: Int)
        fun onLoadProgressChanged(newProgress: Int)
        fun onTitleReceived(title: String?)
    }
}
