/*
 * Bridges a web view's load events to the web page's UI. It resets and animates the progress bar
 * on start and drives it to 100 on finish. It sets the title bar only when the fragment has no
 * preset title. It also records the deepest scroll reached on the privacy policy and user
 * agreement pages.
 */
package app.pages

import android.view.View
import com.ixvivan.biz.databinding.FragmentWebBinding
import com.ixvivan.biz.fragment.WebFragment
import com.ixvivan.biz.util.AppConfig
import com.ixvivan.biz.widget.BaseWebView

/**
 * WebView 加载状态监听器
 */
class WebLoadListener(
    private val binding: FragmentWebBinding,
    private val fragment: WebFragment
) : BaseWebView.LoadListener {

    override fun onLoadStart() {
        binding.progressView.apply {
            isLoading = true
            setVisibility(View.VISIBLE)
            currentProgress = 0f
            animateProgress(false)
        }
    }

    override fun onLoadFinished() {
        binding.progressView.apply {
            setWebProgress(100)
        }
    }

    override fun onScrollDepthChanged(currentDepth: Int) {
        // Only the privacy policy and user agreement URLs are tracked; other pages leave both
        // depths unchanged.
        when (fragment.pageUrl()) {
            AppConfig.protocolData.privacyPolicy ->
                AppConfig.privacyPolicyDepth = AppConfig.privacyPolicyDepth.coerceAtLeast(currentDepth)
            AppConfig.protocolData.userAgreement ->
                AppConfig.userAgreementDepth = AppConfig.userAgreementDepth.coerceAtLeast(currentDepth)
        }
    }

    override fun onLoadProgressChanged(newProgress: Int) {
        binding.progressView.apply {
            setWebProgress(newProgress)
        }
    }

    override fun onTitleReceived(title: String?) {
        val presetTitle = fragment.presetTitle()
        // A non-empty preset title always wins, so titles reported by the page are then ignored.
        if (presetTitle.isNotEmpty()) return
        // With no received title, a URL shorter than 12 characters gives an empty title: a
        // length-11 URL yields substring(11) = "".
        when {
            !title.isNullOrEmpty() -> binding.baseTitle.setTitle(title)
            // 没有标题时用去掉前 12 个字符的地址作为标题
            else -> binding.baseTitle.setTitle(fragment.pageUrl().substring(fragment.pageUrl().length.coerceAtMost(12)))
        }
    }
}
