/*
 * Launches MainActivity, clicks each of its four tabs in a mixed order, and after each click
 * checks the pager position, the tab styles and that an interstitial was recorded. setUp points
 * RetrofitProvider and the qweather.host property at loopback and records ad shows through
 * ToastUtil.globalCallback; tearDown clears the callback and the property.
 */
package com.garbevo.langjing.ui.main.activity

import com.garbevo.langjing.idle
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import app.network.RetrofitProvider
import app.util.ToastUtil
import com.garbevo.langjing.R
import com.ixvivan.advertising.AdGlobalCallBack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tab click restyles the tabs (blue bold selected, grey others) and every selection shows an interstitial. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTabsTest {
    /**
     * Filled by the callback from setUp; cleared after launch so that only ads from tab clicks are
     * counted.
     */
    private val shown = mutableListOf<AdGlobalCallBack.AdType>()

    @Before
    fun setUp() {
        // Points RetrofitProvider and qweather.host at a loopback address instead of a remote
        // server.
        RetrofitProvider.baseUrlOverride = "http://127.0.0.1:9/"
        System.setProperty("qweather.host", "http://127.0.0.1:9/")
        ToastUtil.globalCallback = object : AdGlobalCallBack {
            override fun onAdShow(type: AdGlobalCallBack.AdType, codeId: String, ecpm: MediationAdEcpmInfo?) {
                shown.add(type)
            }
        }
    }

    @After
    fun tearDown() {
        ToastUtil.globalCallback = null
        System.clearProperty("qweather.host")
    }

    @Test
    fun tabClickRestylesTabsAndShowsAnInterstitial() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1000)
        val tabs = main.get().mViewBinding.layoutTabs
        assertEquals(listOf("主页", "设备", "天气", "我的"), (0 until 4).map { label(tabs, it).text.toString() })
        assertSelected(tabs, 0)
        shown.clear()

        // Each tab is clicked once, with non-adjacent jumps, ending back on the first tab.
        for (i in listOf(2, 1, 3, 0)) {
            tabs.getChildAt(i).performClick()
            idle(1500)
            assertEquals(i, main.get().mViewBinding.viewPager.currentItem)
            assertSelected(tabs, i)
        }
        // Four clicks give four interstitials, one per selection, including the return to tab 0.
        assertEquals(4, shown.count { it == AdGlobalCallBack.AdType.INTERSTITIAL })
    }

    private fun label(tabs: ViewGroup, i: Int) = tabs.getChildAt(i).findViewById<TextView>(R.id.tvTabItem)!!

    private fun assertSelected(tabs: ViewGroup, selected: Int) {
        for (i in 0 until tabs.childCount) {
            val on = i == selected
            val tv = label(tabs, i)
            // The selected label is #307CD2 and the others are #7D7D7D.
            assertEquals(Color.parseColor(if (on) "#307CD2" else "#7D7D7D"), tv.currentTextColor)
            // Only the selected label is bold.
            assertEquals(on, tv.typeface == Typeface.DEFAULT_BOLD)
            val icon = tabs.getChildAt(i).findViewById<ImageView>(R.id.ivTabIcon)!!
            val res = listOf(R.drawable.ic_tab1_on, R.drawable.ic_tab2_on, R.drawable.ic_tab3_on, R.drawable.ic_tab4_on)[i]
            // The icon list follows tab order, so entry i is tab i's on image; only the selected
            // tab's icon may come from it.
            assertEquals(on, shadowOf(icon.drawable).createdFromResId == res)
        }
    }

}
