/*
 * Makes a stretch of text open an in-app web page when tapped, and draws it in the host's link
 * colour without an underline. The address is read from urlProvider at tap time, so it reflects
 * the value current at that moment.
 */
package app.pages

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.ixvivan.biz.fragment.XHVipHost

/**
 * TextView 中的可点击链接 Span
 */
class LinkSpan(
    private val textView: TextView,
    private val urlProvider: () -> String,
    private val title: String,
    private val theme: XHVipHost
) : ClickableSpan() {

    override fun onClick(widget: View) {
        WebNavigator.openWebPage(textView.context, urlProvider(), title)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = theme.linkColor()
        ds.isUnderlineText = false
    }
}
