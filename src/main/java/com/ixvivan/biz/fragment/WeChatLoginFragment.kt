/*
 * Login screen with a WeChat login button and an agreement line that holds two link spans. The
 * button and the agreement line both use WeChatLoginClickListener built with this fragment.
 * login() checks LoginViewModel.isAgreed before calling LoginViewModel.login. isAgreed is observed
 * here only to tint the agreement line, and a successful login finishes the host activity.
 */
package com.ixvivan.biz.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.network.PrivacyLinkSpan
import app.pages.WeChatLoginClickListener
import app.util.ToastUtil
import com.ixvivan.biz.util.AppConfig
import com.ixvivan.biz.viewmodel.LoginViewModel
import com.ixvivan.common.base.BaseTitleLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 微信登录：须先勾选同意用户协议与隐私政策。 */
class WeChatLoginFragment : Fragment() {
    val mViewModel: LoginViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val agree = TextView(ctx).apply {
            val text = SpannableStringBuilder("我已阅读并同意")
            // Appends the label and spans exactly the appended range. The span receives the label
            // with its book-title marks trimmed, so 《用户协议》 becomes 用户协议.
            fun link(label: String, url: String) {
                val start = text.length
                text.append(label)
                text.setSpan(PrivacyLinkSpan(ctx, url, label.trim('《', '》')), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            link("《用户协议》", AppConfig.links.getUserAgreement())
            text.append("和")
            link("《隐私政策》", AppConfig.links.getPrivacyPolicy())
            this.text = text
            movementMethod = LinkMovementMethod.getInstance()
            setPadding(pad, pad, pad, pad)
            // Apart from the link spans, a tap on the line itself goes to
            // WeChatLoginClickListener.
            setOnClickListener(WeChatLoginClickListener(this@WeChatLoginFragment, 1))
        }
        mViewModel.isAgreed.observe(viewLifecycleOwner) {
            agree.setBackgroundColor(if (it == true) Color.parseColor("#DFF5E1") else Color.TRANSPARENT)
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(BaseTitleLayout(ctx).apply { setTitle("登录") })
            addView(Button(ctx).apply {
                text = "微信登录"
                setOnClickListener(WeChatLoginClickListener(this@WeChatLoginFragment, WeChatLoginClickListener.TYPE_LOGIN))
            })
            addView(agree)
        }
    }

    fun login() {
        // Both null and false count as not agreed.
        if (mViewModel.isAgreed.value != true) {
            ToastUtil.show("请先同意用户协议和隐私政策")
            return
        }
        // If the fragment is detached when the result arrives, activity is null and nothing is
        // finished.
        mViewModel.login { ok ->
            if (ok) activity?.finish() else ToastUtil.show("登录失败")
        }
    }
}
