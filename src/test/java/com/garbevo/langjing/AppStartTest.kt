/*
 * Boots the app from the splash screen against local API and weather servers, waits for the splash
 * to start MainActivity, then clicks each of the four tabs and checks that the pager follows,
 * saving a PNG of the splash and of every tab. The version text served to the splash is expected
 * again in the update dialog on the mine tab, so the test also shows that data fetched at start
 * reaches a later screen. Native graphics mode makes the screenshots contain real pixels.
 */
package com.garbevo.langjing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import apiserver.AppApiServer
import com.qweather.sdk.server.LocalWeatherServer
import com.garbevo.langjing.ui.main.activity.MainActivity
import com.garbevo.langjing.ui.main.activity.SplashActivity
import com.garbevo.langjing.ui.main.fragment.TabMineFragment
import com.ixvivan.biz.util.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The start: boots the app as a user opens it and writes a screenshot of the splash and of each tab to
 * target/screens/. Run alone with `mvn test -Dtest=AppStartTest`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStartTest {

    @Test
    fun splashHandsOverToMainAndEveryTabShows() {
        // The app's API host is this machine's replacement, given the links and version that the splash reads.
        val api = AppApiServer().useAsApi()
        api.protocol("""{"privacyPolicy":"https://api.example/doc/privacy.html","userAgreement":"https://api.example/doc/agreement.html",
            "versionInfo":{"versionCode":"2","versionName":"1.1.0","content":"新增专注统计"}}""")
        // The weather tab asks this machine's replacement weather host, which answers from the data given here.
        val weather = LocalWeatherServer()
        weather.answer("v7/sdk5/weather/now", """{"code":"200","now":{"obsTime":"2026-12-16T08:00+08:00","temp":"3","icon":"100","text":"晴"}}""")
        // Twenty-four hours, hour h at h/3 degrees (07:00 gives 2), icon 100 before noon and 101
        // from noon.
        weather.answer("v7/sdk5/weather/24h", """{"code":"200","hourly":[${(0 until 24).joinToString(",") {
            """{"fxTime":"2026-12-16T${"%02d".format(it)}:00+08:00","temp":"${it / 3}","icon":"${if (it < 12) 100 else 101}"}""" }}]}""")
        // Seven days from the 16th with max 5+i and min -3+i, so day 0 is 5/-3 and day 6 is 11/3,
        // icons 100 to 106.
        weather.answer("v7/sdk5/weather/7d", """{"code":"200","daily":[${(0 until 7).joinToString(",") {
            """{"fxDate":"2026-12-${16 + it}","tempMax":"${5 + it}","tempMin":"${-3 + it}","iconDay":"${100 + it}"}""" }}]}""")
        // Switched on after every answer is set and before the splash is built.
        weather.useAsHost()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Half a second of looper time lets the splash post its first results before the
        // screenshot.
        idle(500)
        screenshot(splash.get(), "0-splash")

        // Polls up to 30 times, one second of looper time each, until the splash has started
        // another screen.
        var next = shadowOf(splash.get()).nextStartedActivity
        var waited = 0
        while (next == null && waited < 30) {
            idle(1000)
            next = shadowOf(splash.get()).nextStartedActivity
            waited++
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(splash.get().isFinishing)
        // The privacy link served by the API host has been stored in AppConfig.
        assertEquals("https://api.example/doc/privacy.html", AppConfig.links.getPrivacyPolicy())

        // Built from the very intent the splash sent, so its extras reach MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle(500)
        val binding = main.get().mViewBinding
        val names = listOf("1-home", "2-device", "3-weather", "4-mine")
        // One tab view per screenshot name, in tab order.
        assertEquals(names.size, binding.layoutTabs.childCount)
        for ((i, name) in names.withIndex()) {
            binding.layoutTabs.getChildAt(i).performClick()
            // Two seconds lets a tab's requests, such as the weather ones, answer and fill its
            // views before the capture.
            idle(2000)
            assertEquals(i, binding.viewPager.currentItem)
            screenshot(main.get(), name)
        }
        // 检查更新 on the 我的 tab offers the version the splash read.
        main.get().supportFragmentManager.fragments.filterIsInstance<TabMineFragment>().single().mViewBinding.llCheckUpdate.performClick()
        assertEquals("新增专注统计", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        weather.stop()
        api.stop()
    }

    /**
     * Draws the whole window into a bitmap of its current size and writes it as a PNG under
     * target/screens, replacing a file of the same name.
     */
    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
