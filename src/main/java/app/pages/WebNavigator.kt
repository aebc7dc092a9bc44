package app.pages

import android.content.Context
import app.permission.RequestHelper
import com.ixvivan.biz.fragment.WebFragment

/**
 * Web 页面跳转工具
 */
object WebNavigator {

    /**
     * 打开任意 Web 页面
     * @param context 上下文
     * @param url     页面地址
     * @param title   页面标题
     */
    fun openWebPage(context: Context, url: String, title: String) {
        val helper = RequestHelper(context)
        // Keys and values alternate: the page address goes under intent_url and the title under
        // intent_title.
        helper.buildArgs("intent_url",url,"intent_title",title)
        helper.launchFragment(WebFragment::class.java)
    }
}
