/*
 * Checks the 我的 tab both inside MainActivity and hosted alone in FragmentContainActivity, driving
 * its rows by clicks. Results are read from toasts, dialogs, the clipboard, the cache directory
 * and the next started intent. AppConfig.protocolData is the shared input for update checks. It is
 * reset before and after each test and set per case inside the update test.
 */
package com.garbevo.langjing.ui.main.fragment

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.network.RetrofitProvider
import app.network.idle
import app.network.idleUntil
import com.garbevo.langjing.ui.main.activity.MainActivity
import com.ixvivan.biz.data.ProtocolData
import com.ixvivan.biz.data.VersionInfo
import com.ixvivan.biz.util.AppConfig
import com.ixvivan.common.base.FragmentContainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The 我的 tab (version, ad container, clear cache, app store, check update, copy e-mail). */
@RunWith(RobolectricTestRunner::class)
class TabMineFragmentTest {

    @Before
    fun setUp() {
        RetrofitProvider.baseUrlOverride = "http://127.0.0.1:9/"
        System.setProperty("qweather.host", "http://127.0.0.1:9")
        // Resets the version info the update check reads, so a code set in one test cannot change
        // another test's result.
        AppConfig.protocolData = ProtocolData()
    }

    @After
    fun tearDown() {
        System.clearProperty("qweather.host")
        AppConfig.protocolData = ProtocolData()
    }

    /** Hosts the tab the way FragmentContainActivity hosts any page named in its intent. */
    private fun mineTab(): Pair<FragmentActivity, TabMineFragment> {
        // FragmentContainActivity picks its page from the class name in "intent_fragment_name".
        // The 300 ms idle lets it attach before single() demands exactly one TabMineFragment.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), FragmentContainActivity::class.java)
            .putExtra("intent_fragment_name", TabMineFragment::class.java.name)
        val activity = Robolectric.buildActivity(FragmentContainActivity::class.java, intent).setup().get()
        idle(Duration.ofMillis(300))
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<TabMineFragment>().single()
    }

    @Test
    fun mineTabShowsVersionAndAdAndItsRowsWork() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(Duration.ofMillis(500))
        // Child 3 of the tab bar is the 我的 tab. The one-second idle lets that fragment be created
        // and bound before its binding is read.
        main.get().mViewBinding.layoutTabs.getChildAt(3).performClick()
        idle(Duration.ofSeconds(1))
        val mine = main.get().supportFragmentManager.fragments.filterIsInstance<TabMineFragment>().single()
        val b = mine.mViewBinding

        assertEquals("v1.0.0", b.tvVersion.text.toString())
        // The feed ad from the ad SDK stand-in lands in the page's ad container.
        assertTrue(idleUntil { b.adContainer.childCount > 0 })

        // Clear cache empties the cache directory, then says so.
        val cached = File(main.get().cacheDir, "old.bin").apply { writeText("x") }
        // Clearing runs asynchronously enough that the test polls for the toast first, then
        // confirms the file written just before is gone.
        b.llClearCache.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "已清除" })
        assertFalse(cached.exists())

        // Copy e-mail puts the address on the clipboard.
        b.llCopyEmail.performClick()
        idle(Duration.ofMillis(300))
        val clipboard = main.get().getSystemService(ClipboardManager::class.java)!!
        assertEquals("feedback@mail.example", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun checkUpdateOffersTheUpdateOnlyForAHigherNumericCode() {
        val (_, mine) = mineTab()
        // "1" is not higher than the installed code, "abc" is not numeric and null is missing, so
        // each must give the up-to-date toast. The assertion message names the failing code.
        for (code in listOf("1", "abc", null)) {
            AppConfig.protocolData = ProtocolData(versionInfo = VersionInfo(versionCode = code))
            // Resetting the toast record before every click keeps a toast left from the previous
            // case from satisfying the check.
            ShadowToast.reset()
            mine.mViewBinding.llCheckUpdate.performClick()
            assertEquals("code $code", "当前已是最新版本", ShadowToast.getTextOfLatestToast())
        }
        ShadowToast.reset()
        AppConfig.protocolData = ProtocolData(versionInfo = VersionInfo(versionCode = "2", versionName = "2.0", content = "修复问题"))
        mine.mViewBinding.llCheckUpdate.performClick()
        // The higher code "2" opens an AlertDialog whose message is the version's content, and no
        // toast is shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("修复问题", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // No store on the device: 去更新 reports it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(Duration.ofMillis(200))
        // No store package is installed in this test, so the dialog's positive button ends in the
        // failure toast.
        assertEquals("打开应用市场失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun goToMarketOpensAnInstalledStoreOrSaysItCannot() {
        val (activity, mine) = mineTab()
        mine.mViewBinding.llGoToMarket.performClick()
        // With no store installed, the row shows the failure toast and starts nothing.
        assertEquals("打开应用市场失败", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // Google Play installed and able to show the app's page.
        val pm = shadowOf(activity.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        val review = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garbevo.langjing&reviewId=0"))
            .setPackage("com.android.vending")
        pm.addResolveInfoForIntent(review, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        ShadowToast.reset()
        mine.mViewBinding.llGoToMarket.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(review.data, started.data)
        assertEquals("com.android.vending", started.`package`)
        // Once the store intent resolves, the tab starts it directly and shows no failure toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
