/*
 * Runs the weather fragment inside FragmentContainActivity against LocalWeatherServer, which
 * replies to each weather path with a queued answer and records the requests. The tests queue
 * answers for the now, 24-hour and 7-day paths and open the fragment. They then poll until the
 * views fill, and compare texts, request parameters and icon bitmaps loaded from the weather_icon
 * assets. The default coordinates are used unless location permission is granted. With permission,
 * the requests wait for a simulated fix and carry its coordinates.
 */
package com.garbevo.langjing.ui.main.fragment

import com.garbevo.langjing.idle
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.AssetUtils
import com.garbevo.langjing.R
import com.ixvivan.common.base.FragmentContainActivity
import com.qweather.sdk.server.LocalWeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.LocalDate

/** The weather tab asks the weather host for now, 24 hours and 7 days at the location (Beijing by default). */
@RunWith(RobolectricTestRunner::class)
class WeatherFragmentTest {
    private lateinit var weather: LocalWeatherServer
    /**
     * Kept so tearDown can pause, stop and destroy the activity before the server stops; it stays
     * null when a test never opened the fragment.
     */
    private var controller: ActivityController<FragmentContainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication() as Application
    /**
     * Read once, so the forecast dates and the weekday check all refer to the same day.
     */
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        weather = LocalWeatherServer()
        // The tests count the requests this server receives, so every weather call of the fragment
        // must arrive here.
        weather.useAsHost()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        weather.stop()
    }

    /**
     * Temperature is fixed at 3, so tvTempCurrent reading "3°" signals that the now answer was
     * applied.
     */
    private fun answerNow(icon: String, obsTime: String) = weather.answer("v7/sdk5/weather/now",
        """{"code":"200","now":{"obsTime":"$obsTime","temp":"3","icon":"$icon","text":"多云"}}""")

    private fun answerForecasts() {
        // 24 entries on today's date at hours 00 to 23, temp it/2 and icon 100. Hours 0 and 1
        // therefore both show 0°.
        weather.answer("v7/sdk5/weather/24h", """{"code":"200","hourly":[${(0 until 24).joinToString(",") {
            """{"fxTime":"${today}T${"%02d".format(it)}:00+08:00","temp":"${it / 2}","icon":"100"}""" }}]}""")
        // Day n from today has tempMin -3+n, tempMax 5+n and iconDay 100+n. Day 1 therefore shows
        // "-2°  6°" with icon 101.
        weather.answer("v7/sdk5/weather/7d", """{"code":"200","daily":[${(0 until 7).joinToString(",") {
            """{"fxDate":"${today.plusDays(it.toLong())}","tempMax":"${5 + it}","tempMin":"${-3 + it}","iconDay":"${100 + it}"}""" }}]}""")
    }

    /** Opens the weather tab's fragment and waits until the current temperature shows. */
    private fun open(): WeatherFragment {
        val intent = Intent(app, FragmentContainActivity::class.java)
            .putExtra("intent_fragment_name", WeatherFragment::class.java.name)
        controller = Robolectric.buildActivity(FragmentContainActivity::class.java, intent).setup()
        idle(300)
        return controller!!.get().supportFragmentManager.fragments.filterIsInstance<WeatherFragment>().single()
    }

    private fun waitFor(condition: () -> Boolean) {
        var waited = 0
        // Polls at most 50 times with 100 ms idles, about five seconds. The extra 300 ms lets
        // callbacks queued just after the condition holds also run.
        while (!condition() && waited++ < 50) idle(100)
        idle(300)
    }

    @Test
    fun beijingByDefaultShowsNowHourlyAndSevenDays() {
        answerNow("101", "${today}T08:00+08:00")
        answerForecasts()
        val b = open().mViewBinding
        waitFor { b.tvTempCurrent.text == "3°" && b.recycler7Day.childCount > 0 && b.recyclerHour.childCount > 0 }

        assertEquals("北京市", b.tvLocation.text.toString())
        assertEquals(3, weather.requests.size)
        // The location parameter is longitude then latitude, each with two decimals, joined by an
        // encoded comma. All three requests must carry it.
        assertTrue(weather.requests.toString(), weather.requests.all { it.contains("location=116.40%2C39.91") })
        assertEquals("3°", b.tvTempCurrent.text.toString())
        assertEquals("多云", b.tvInfo.text.toString())
        assertTrue(bitmapOf(b.ivImg).sameAs(asset("101")))

        assertEquals(24, b.recyclerHour.adapter!!.itemCount)
        // The first hourly row reads 现在 instead of its hour; later rows show HH:00.
        assertEquals(listOf("现在", "0°"), rowTexts(b.recyclerHour, 0, R.id.tv_hour, R.id.tv_temp))
        assertEquals(listOf("01:00", "0°"), rowTexts(b.recyclerHour, 1, R.id.tv_hour, R.id.tv_temp))
        assertTrue(bitmapOf(row(b.recyclerHour, 0).findViewById<ImageView>(R.id.iv_type)!!).sameAs(asset("100")))

        assertEquals(7, b.recycler7Day.adapter!!.itemCount)
        assertEquals(listOf("今天", "-3°  5°"), rowTexts(b.recycler7Day, 0, R.id.tv_time, R.id.tv_temp))
        // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting 1 indexes the
        // list. Row 0 reads 今天 instead.
        val weekday = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")[today.plusDays(1).dayOfWeek.value - 1]
        assertEquals(listOf(weekday, "-2°  6°"), rowTexts(b.recycler7Day, 1, R.id.tv_time, R.id.tv_temp))
        assertTrue(bitmapOf(row(b.recycler7Day, 1).findViewById<ImageView>(R.id.ivImg)!!).sameAs(asset("101")))
    }

    @Test
    fun grantedLocationIsUsedInsteadOfBeijing() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        answerNow("101", "${today}T08:00+08:00")
        answerForecasts()
        val b = open().mViewBinding
        // With permission granted the fragment waits for a fix, so nothing has been requested
        // before simulateLocation.
        assertTrue(weather.requests.isEmpty())

        shadowOf(manager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 31.2304
            longitude = 121.4737
        })
        waitFor { b.tvTempCurrent.text == "3°" }
        // The geocoder of the test device knows no address.
        assertEquals("未知城市", b.tvLocation.text.toString())
        assertEquals(3, weather.requests.size)
        // The fix 31.2304, 121.4737 rounds to 31.23 and 121.47, with longitude first.
        assertTrue(weather.requests.toString(), weather.requests.all { it.contains("location=121.47%2C31.23") })
    }

    @Test
    fun errorAnswersLeaveListsEmptyAndUnknownIconFallsBackToNight() {
        // Icon 1099 has no matching asset and the observation time is 22:00, so the current image
        // must be the fallback asset 150.
        answerNow("1099", "${today}T22:00+08:00")
        // A 401 error and a non-JSON 200 body must each leave their list empty without keeping the
        // now answer from showing.
        weather.answer("v7/sdk5/weather/24h", 401, """{"error":{"status":401,"title":"Unauthorized"}}""")
        weather.answer("v7/sdk5/weather/7d", 200, "not json")
        val b = open().mViewBinding
        waitFor { b.tvTempCurrent.text == "3°" && weather.requests.size == 3 }

        assertEquals("3°", b.tvTempCurrent.text.toString())
        assertTrue(bitmapOf(b.ivImg).sameAs(asset("150")))
        // The fallback image differs from icon 100, so the check above cannot pass merely because
        // the icons coincide.
        assertFalse(asset("150").sameAs(asset("100")))
        assertEquals(0, b.recyclerHour.adapter!!.itemCount)
        assertEquals(0, b.recycler7Day.adapter!!.itemCount)
    }

    private fun asset(icon: String): Bitmap = AssetUtils.loadAssetBitmap("weather_icon/$icon.png")!!

    private fun bitmapOf(view: ImageView): Bitmap = (view.drawable as BitmapDrawable).bitmap

    /**
     * The row must be bound. findViewHolderForAdapterPosition returns null otherwise, and !! then
     * fails the test.
     */
    private fun row(recycler: RecyclerView, position: Int) = recycler.findViewHolderForAdapterPosition(position)!!.itemView

    private fun rowTexts(recycler: RecyclerView, position: Int, vararg ids: Int): List<String> =
        ids.map { row(recycler, position).findViewById<TextView>(it)!!.text.toString() }

}
