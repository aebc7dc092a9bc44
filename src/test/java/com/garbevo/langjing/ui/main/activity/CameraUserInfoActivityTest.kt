/*
 * Opens CameraUserInfoActivity and checks four things: the usage notes, that exactly one
 * interstitial shows on opening, that the first child of the title layout finishes the page, and
 * that recreating the page leaves only the new instance in PageManager.pages. Ad shows are caught
 * through ToastUtil.globalCallback, which tearDown clears.
 */
package com.garbevo.langjing.ui.main.activity

import com.garbevo.langjing.idle
import com.garbevo.langjing.texts
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import app.appmarket.PageManager
import app.util.ToastUtil
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.common.base.BaseTitleLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The user info page shows its title and usage notes, shows an interstitial on opening and closes from the title. */
@RunWith(RobolectricTestRunner::class)
class CameraUserInfoActivityTest {

    @After
    fun tearDown() {
        // Cleared so the recording callback does not outlive this test.
        ToastUtil.globalCallback = null
    }

    @Test
    fun showsNotesAndAnAdAndClosesFromTitle() {
        val shown = mutableListOf<AdGlobalCallBack.AdType>()
        ToastUtil.globalCallback = object : AdGlobalCallBack {
            override fun onAdShow(type: AdGlobalCallBack.AdType, codeId: String, ecpm: MediationAdEcpmInfo?) {
                shown.add(type)
            }
        }
        val a = Robolectric.buildActivity(CameraUserInfoActivity::class.java).setup().get()
        idle(1000)
        val root = a.mViewBinding.root
        val all = texts(root)
        assertTrue(all.toString(), all.contains("使用须知"))
        assertTrue(all.any { it.startsWith("1. 两台手机请连接同一个 WiFi 网络。") && it.contains("5. 画面只在局域网内传输") })
        // Exactly one entry: one interstitial and no ad of any other type.
        assertEquals(listOf(AdGlobalCallBack.AdType.INTERSTITIAL), shown)

        // Child 0 of the first BaseTitleLayout found is the control that must finish the page.
        title(root)!!.getChildAt(0).performClick()
        idle(100)
        assertTrue(a.isFinishing)
    }

    @Test
    fun rotatedPageLeavesNoRecordOfTheDestroyedOne() {
        val c = Robolectric.buildActivity(CameraUserInfoActivity::class.java).setup()
        val old = c.get()
        c.recreate()
        assertTrue(old.isDestroyed)
        // Of the old and new instances, only the new one may remain among the pages' activities.
        assertEquals(listOf(c.get()), PageManager.pages.mapNotNull { it.activity }.filter { it == old || it == c.get() })
        c.pause().stop().destroy()
    }

    /**
     * Searches depth first, and the first match wins.
     */
    private fun title(v: View): BaseTitleLayout? = when (v) {
        is BaseTitleLayout -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { title(v.getChildAt(it)) }
        else -> null
    }


}
