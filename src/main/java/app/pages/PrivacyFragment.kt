/*
 * The opened flag is set before the base onFragmentCreated is called, so it is already true while
 * the base class sets up the page.
 */
package app.pages

import android.os.Bundle
import android.view.View
import com.ixvivan.biz.fragment.WebFragment
import com.ixvivan.biz.util.AppConfig

/** 隐私政策：AppConfig 中的隐私政策地址，打开即记为已读。 */
class PrivacyFragment : WebFragment() {

    override fun pageUrl(): String = AppConfig.links.getPrivacyPolicy()

    override fun presetTitle(): String = "隐私政策"

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        AppConfig.privacyPolicyOpened = true
        super.onFragmentCreated(view, savedInstanceState)
    }
}
