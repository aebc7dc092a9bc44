/*
 * Same shape as the privacy page but for the user agreement: the URL and fixed title come from the
 * overrides, and the opened flag is set before the base onFragmentCreated runs.
 */
package app.pages

import android.os.Bundle
import android.view.View
import com.ixvivan.biz.fragment.WebFragment
import com.ixvivan.biz.util.AppConfig

/** 用户协议：AppConfig 中的用户协议地址，打开即记为已读。 */
class ServiceFragment : WebFragment() {

    override fun pageUrl(): String = AppConfig.links.getUserAgreement()

    override fun presetTitle(): String = "用户协议"

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        AppConfig.userAgreementOpened = true
        super.onFragmentCreated(view, savedInstanceState)
    }
}
