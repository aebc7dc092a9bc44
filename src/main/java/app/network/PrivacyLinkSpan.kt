/*
 * A clickable text span that opens its url in an in-app web page and draws itself in the theme's
 * primary color with no underline. Clicks on the privacy-policy or user-agreement link also set a
 * flag recording that the page was opened.
 */
package app.network

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import app.pages.WebNavigator
import com.ixvivan.biz.util.AppConfig

class PrivacyLinkSpan(
    val context: Context,
    val url: String,
    val title: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The flags are set only on an exact string match with the configured links, and any other
        // url just opens.
        if (url == AppConfig.links.getPrivacyPolicy()) {
            AppConfig.privacyPolicyOpened = true
        } else if (url == AppConfig.links.getUserAgreement()) {
            AppConfig.userAgreementOpened = true
        }
        WebNavigator.openWebPage(context, url, title)
    }

    override fun updateDrawState(ds: TextPaint) {
        try {
            val typedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
            val color = typedArray.getColor(0, Color.GREEN)
            ds.color = color
            typedArray.recycle()
            ds.isUnderlineText = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
