/*
 * Web page screen: loads the URL from the fragment arguments into the binding's BaseWebView and
 * forwards its load events to a WebLoadListener built from the binding and this fragment. pageUrl
 * and presetTitle are open, so subclasses can supply values other than the arguments.
 */
package com.ixvivan.biz.fragment

import android.os.Bundle
import android.view.View
import app.pages.WebLoadListener
import com.ixvivan.biz.databinding.FragmentWebBinding
import com.ixvivan.common.base.BaseFragment

/**
 * 网页页：地址取参数 "intent_url"，标题取 "intent_title"（为空时用网页标题）。
 */
open class WebFragment : BaseFragment<FragmentWebBinding>() {

    /**
     * Missing arguments give an empty string, which is passed to loadUrl unchanged.
     */
    open fun pageUrl(): String = arguments?.getString("intent_url").orEmpty()

    open fun presetTitle(): String = arguments?.getString("intent_title").orEmpty()

    override fun getStatusBarInsetView(): View? = mViewBinding.baseTitle

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.baseTitle.setTitle(presetTitle())
        mViewBinding.webView.loadListener = WebLoadListener(mViewBinding, this)
        mViewBinding.webView.loadUrl(pageUrl())
    }

    /** 网页能后退时先后退 */
    override fun onKeyBack(fromBar: Boolean): Boolean {
        if (mViewBinding.webView.canGoBack()) {
            mViewBinding.webView.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        // The listener is cleared before destroy, so callbacks during teardown no longer reach a
        // listener holding this binding.
        mViewBinding.webView.loadListener = null
        mViewBinding.webView.destroy()
        super.onDestroyView()
    }
}
