/*
 * Runs the app's ad flows under Robolectric: the interstitial and banner that open with the
 * camera-add page, reward and feed ads through AdSdk, the splash ad, and the queueing in the
 * embedded and fullscreen schedulers. setUp installs one global callback that writes every ad's
 * show, close, error and reward into events. The tests wait with idleUntil for the expected events
 * or view changes, then assert on them. setUp must run before any ad work, because AdSdk's
 * scheduler map, AdSdkInit.application and DispatchState are process-wide and would carry over
 * from earlier tests.
 */
package com.ixvivan.biz.util

import adcallback.FullscreenAdCallback
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import adsdk.AdSdkInit
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ads.BannerEmbeddedAdKind
import app.ads.fullscreen.FullscreenVideoKind
import app.network.RetrofitProvider
import app.network.idle
import app.network.idleUntil
import app.util.AdSdk
import app.util.ToastUtil
import com.garbevo.langjing.databinding.ActivityCameraAddBinding
import com.garbevo.langjing.ui.camera.activity.CameraAddActivity
import com.garbevo.langjing.ui.main.activity.MainActivity
import com.garbevo.langjing.ui.main.activity.SplashActivity
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.AdGlobalCallBack.AdType
import com.ixvivan.advertising.core.EmbeddedAdLoadCallback
import com.ixvivan.advertising.core.FullscreenAdScheduler
import com.ixvivan.common.base.BaseActivity
import embedded.AdConfig
import embedded.DispatchState
import embedded.EmbeddedAdScheduler
import embedded.FullscreenLoadListener
import nativecallback.EmbeddedAdCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Splash, interstitial, reward, banner and feed ads through the schedulers and the ad SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class BizUtilsAdTest {
    /**
     * Entries look like "show INTERSTITIAL" or "close BANNER"; an error entry also carries its
     * message, as in "error BANNER no fill".
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // Points Retrofit at a loopback address, so the app's network calls never reach a real
        // server during the test.
        RetrofitProvider.baseUrlOverride = "http://127.0.0.1:9/"
        // One process per app run: drop what earlier tests left in the app-wide ad state.
        (AdSdk::class.java.getDeclaredField("schedulers").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Reset with the scheduler map so that a fullscreen ad left open by an earlier test cannot
        // still hold the dispatch slot or fire its release listeners here.
        AdSdkInit.application = null
        DispatchState.occupied = false
        DispatchState.releaseListeners.clear()
        // All ad types report through ToastUtil.globalCallback, so page-owned ads with no test
        // callback can still be checked through events.
        ToastUtil.globalCallback = object : AdGlobalCallBack {
            override fun onAdShow(type: AdType, codeId: String, ecpm: MediationAdEcpmInfo?) { events += "show $type" }
            override fun onAdClose(type: AdType, codeId: String) { events += "close $type" }
            override fun onAdError(type: AdType, codeId: String, msg: String) { events += "error $type $msg" }
            override fun onRewardArrived(type: AdType, codeId: String) { events += "reward $type" }
        }
    }

    @After
    fun tearDown() {
        // Cleared so the global callback does not keep appending to this test instance's list
        // after the test.
        ToastUtil.globalCallback = null
    }

    /**
     * Lists the view and all its descendants, depth-first and pre-order; a FrameLayout holding one
     * TextView gives [frame, text].
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Returns the first TextView in that order whose text matches exactly, or null, which callers
     * turn into a failure with !!.
     */
    private fun textView(root: View, text: String) = views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    /**
     * Takes CameraAddActivity through create, start and resume; the page's own interstitial and
     * banner start from this setup.
     */
    private fun cameraAdd(): FragmentActivity = Robolectric.buildActivity(CameraAddActivity::class.java).setup().get()

    @Test
    fun pageShowsInterstitialAndBannerThenRewardAndFeedAdsCallBack() {
        val activity = cameraAdd()
        val banner = ((activity as BaseActivity<*>).mViewBinding as ActivityCameraAddBinding).flAd
        // Both conditions must hold: the interstitial has closed, and the banner's view has landed
        // in flAd.
        assertTrue(idleUntil { "close INTERSTITIAL" in events && banner.childCount > 0 })
        // Exactly one show and then one close; a second interstitial or an error entry would
        // change this list.
        assertEquals(listOf("show INTERSTITIAL", "close INTERSTITIAL"), events.filter { it.endsWith("INTERSTITIAL") })
        assertTrue("show BANNER" in events)

        // The banner's close corner empties its container.
        textView(banner, "×")!!.performClick()
        idle(Duration.ofMillis(200))
        assertEquals(0, banner.childCount)
        assertTrue("close BANNER" in events)

        // Null until the reward callback answers, so idleUntil can tell "no answer yet" apart from
        // false.
        var rewarded: Boolean? = null
        AdSdk.showReward(activity) { rewarded = it }
        assertTrue(idleUntil { rewarded != null })
        assertEquals(true, rewarded)
        assertTrue(events.containsAll(listOf("show REWARD", "reward REWARD", "close REWARD")))

        // The feed container is nested in the now-empty banner layout so that it is attached to
        // the page's window.
        val feed = FrameLayout(activity).also { banner.addView(it) }
        var rendered: Boolean? = null
        AdSdk.showFeed(activity, feed) { rendered = it }
        assertTrue(idleUntil { rendered != null })
        assertEquals(true, rendered)
        // The single child is the rendered feed ad view.
        assertEquals(1, feed.childCount)

        // BizUtils.showAd runs the page's follow-up once the interstitial is over, also without an activity.
        var done = 0
        BizUtils.showAd(activity, onDone = { done++ })
        assertTrue(idleUntil { done == 1 })
        // With the application instead of an activity, onDone has already run when the call
        // returns; there is no idling before the assert.
        BizUtils.showAd(RuntimeEnvironment.getApplication(), onDone = { done++ })
        assertEquals(2, done)
    }

    @Test
    fun splashAdShowsOverTheSplashAndSkipGoesToMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Waits until the splash ad's label is in the window, which shows the ad was drawn over
        // the splash.
        assertTrue(idleUntil { textView(splash.window.decorView, "开屏广告") != null })
        assertTrue("show SPLASH" in events)
        // No navigation yet: the splash page stays while its ad is showing.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        textView(splash.window.decorView, "跳过")!!.performClick()
        idle(Duration.ofMillis(200))
        assertTrue("close SPLASH" in events)
        // Skipping closes the ad, starts MainActivity and finishes the splash.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun embeddedSchedulerFailsTheHeadRequestDropsDeadPagesAndReplacesAnAdInPlace() {
        val live = cameraAdd()
        // Finished before its request, so the scheduler has to fail it instead of rendering into a
        // dead page.
        val gone = cameraAdd().apply { finish() }
        val scheduler = EmbeddedAdScheduler(AdConfig("slot-e"), BannerEmbeddedAdKind())
        val results = mutableListOf<String>()
        fun callback(name: String) = object : EmbeddedAdCallback() {
            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) { results += "$name rendered" }
            override fun onAdError(code: Int, errMsg: String) { results += "$name error $code $errMsg" }
        }
        val container = FrameLayout(live).also { (live.window.decorView as ViewGroup).addView(it) }
        // gone is queued ahead of live, so the results show the order in which queued requests are
        // answered.
        scheduler.request(gone, FrameLayout(gone), callback("gone"))
        scheduler.request(live, container, callback("live"))
        // The SDK reports no fill before its ad arrives.
        EmbeddedAdLoadCallback(scheduler).onError(20001, "no fill")
        // The finished page fails with -1 "activity destroyed" and is dropped. The live request,
        // now at the head, gets the SDK's code and message. The global callback reports the same
        // error under BANNER.
        assertEquals(listOf("gone error -1 activity destroyed", "live error 20001 no fill"), results)
        assertTrue("error BANNER no fill" in events)

        // The ad that arrives later is cached and serves the next request at once.
        idle(Duration.ofMillis(200))
        assertEquals(1, scheduler.cache.size)
        scheduler.request(live, container, callback("live"))
        idle(Duration.ofMillis(200))
        assertEquals("live rendered", results.last())
        // A new request into a container that already shows an ad swaps the old view for a new
        // one, rather than adding a second child.
        val first = container.getChildAt(0)
        scheduler.request(live, container, callback("live"))
        idle(Duration.ofMillis(300))
        assertEquals(1, container.childCount)
        assertNotSame(first, container.getChildAt(0))
    }

    @Test
    fun fullscreenSchedulerShowsOneAdAtATimeAndFailsTheHeadOnLoadError() {
        val activity = cameraAdd()
        // Lets the page's own ads finish before events is cleared, so they do not mix into this
        // test's entries.
        idle(Duration.ofMillis(500))
        events.clear()
        val scheduler = FullscreenAdScheduler(AdConfig("slot-f")).apply { kind = FullscreenVideoKind() }
        val order = mutableListOf<String>()
        fun callback(name: String) = object : FullscreenAdCallback() {
            override fun onAdShow() { order += "$name show" }
            override fun onAdClose() { order += "$name close" }
            override fun onError(code: Int, errMsg: String) { order += "$name error $errMsg" }
        }
        // Both shows are queued at once; b waits until a closes, so only one fullscreen ad is on
        // screen at a time.
        scheduler.show(activity, callback("a"))
        scheduler.show(activity, callback("b"))
        assertTrue(idleUntil { order.size == 4 })
        assertEquals(listOf("a show", "a close", "b show", "b close"), order)
        // The shared dispatch slot is free again once the last ad has closed.
        assertFalse(DispatchState.occupied)

        order.clear()
        // A scheduler on a new slot with nothing cached, so both requests wait on the load.
        val fresh = FullscreenAdScheduler(AdConfig("slot-g")).apply { kind = FullscreenVideoKind() }
        fresh.show(activity, callback("c"))
        fresh.show(activity, callback("d"))
        // Delivers a load failure directly: only the head request c fails, and d stays queued.
        FullscreenLoadListener(fresh).onError(40000, "timeout")
        assertEquals(listOf("c error timeout"), order)
        // The load error reaches the global callback under INTERSTITIAL.
        assertTrue("error INTERSTITIAL timeout" in events)
        // The one still waiting gets the next ad.
        assertTrue(idleUntil { order.size == 3 })
        assertEquals(listOf("c error timeout", "d show", "d close"), order)
    }
}
