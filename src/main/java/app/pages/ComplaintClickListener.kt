/*
 * Routes complaint form clicks after dropping rapid repeat clicks: TYPE_SUBMIT calls submit on the
 * fragment, and any other type value switches the account type.
 */
package app.pages

import android.view.View
import com.ixvivan.biz.fragment.VipComplaintFragment

/**
 * 投诉表单点击监听器
 */
class ComplaintClickListener(
    private val fragment: VipComplaintFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.isFastClick()) return
        when (type) {
            TYPE_SUBMIT -> fragment.submit()
            else -> fragment.switchAccountType()
        }
    }

    companion object {
        const val TYPE_SUBMIT = 0
    }
}
