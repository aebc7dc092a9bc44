/*
 * Handles WeChat login page clicks after dropping rapid repeat clicks: TYPE_LOGIN starts login,
 * and any other type flips the view model's isAgreed flag, so an unset value counts as false and
 * the first tap sets it true.
 */
package app.pages

import android.view.View
import com.ixvivan.biz.fragment.WeChatLoginFragment

/**
 * 微信登录页点击监听器
 */
class WeChatLoginClickListener(
    private val fragment: WeChatLoginFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.isFastClick()) return
        when (type) {
            TYPE_LOGIN -> fragment.login()
            else -> fragment.mViewModel.isAgreed.value.let { fragment.mViewModel.isAgreed.value = !(it ?: false) }
        }
    }

    companion object {
        const val TYPE_LOGIN = 0
    }
}
