/*
 * Drives CompassActivity with Robolectric's shadow sensor and location managers, and answers its
 * reverse-geocoding requests from an HttpServer on the loopback interface. Sensor tests feed
 * magnetic, accelerometer and pressure events through send and read heading, field strength,
 * pressure and altitude from the binding. Location tests grant permission, enable the network
 * provider and turn the location switch on. They then simulate a fix with locate and wait for the
 * address text with waitFor. Each geocoder request takes one queued answer, so a test queues one
 * answer for every lookup it expects.
 */
package com.garbevo.langjing.ui.tools.activity

import com.garbevo.langjing.idle
import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import app.main.LocationHelper
import app.network.RetrofitProvider
import com.garbevo.langjing.data.AddressInfoData
import com.sun.net.httpserver.HttpServer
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * The shadow sensors are made with each test instance and added in setUp, so the activity finds an
 * accelerometer, magnetometer and barometer when it registers.
 */
@RunWith(RobolectricTestRunner::class)
class CompassActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
    private val accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    private val magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
    private val pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE)

    /** Local geocoder: answers each request with the next (status, body) the test queued; records the queries. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Each request takes the head of this queue. With nothing queued, poll() returns null and the
     * !! throws inside the handler, so that request gets no reply.
     */
    private val answers = LinkedBlockingQueue<Pair<Int, String>>()
    /**
     * Copy-on-write because the server handler adds from its own thread while the test thread
     * reads.
     */
    private val queries = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        RetrofitProvider.baseUrlOverride = "http://127.0.0.1:9/"
        listOf(accel, magnet, pressure).forEach(sensors::addSensor)
        server.createContext("/geocoder") { ex ->
            queries += URLDecoder.decode(ex.requestURI.rawQuery, "UTF-8")
            val (code, body) = answers.poll()!!
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The server was bound to port 0, so the system chose a free port, which is read back from
        // server.address.
        AddressInfoData.geocoderUrl = "http://127.0.0.1:${server.address.port}/geocoder"
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The callback is shared state, so clearing it keeps a location callback from one test
        // from reaching the next.
        LocationHelper.callback = null
    }

    private fun send(sensor: Sensor, vararg values: Float) =
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build())

    /** Earth's field for a flat phone whose top points [deg] clockwise from magnetic north. */
    private fun field(deg: Double): FloatArray {
        // For deg 0 the horizontal part (0, 22) lies along the phone's top axis. For deg 90 it
        // becomes (-22, 0), as the first test uses. The vertical -42 is the same for every
        // heading.
        val r = Math.toRadians(deg)
        return floatArrayOf((-22 * sin(r)).toFloat(), (22 * cos(r)).toFloat(), -42f)
    }

    @Test
    fun sensorsShowHeadingFieldStrengthPressureAndAltitude() {
        val c = Robolectric.buildActivity(CompassActivity::class.java).setup()
        val b = c.get().mViewBinding
        // The magnetometer alone gives no heading; the next accelerometer reading completes it.
        val before = b.tvDirection.text.toString()
        send(magnet, *field(90.0))
        assertEquals(before, b.tvDirection.text.toString())
        // The smoothed field after one reading is 20% of |(-22, 0, -42)| = 47.4 µT.
        assertEquals("9.5", b.tvMagneticValue.text.toString())
        // Gravity along +z is a phone lying flat face up. With the magnetometer reading already
        // in, the heading becomes 东 90°.
        send(accel, 0f, 0f, 9.81f)
        assertEquals("东 90°", b.tvDirection.text.toString())

        send(pressure, 900f)
        assertEquals("900.0", b.tvPressureValue.text.toString())
        // 989 agrees with the standard-atmosphere formula at 1013.25 hPa: 44330 × (1 − (900 /
        // 1013.25)^(1/5.255)) ≈ 988.6, rounded.
        assertEquals("989", b.tvAltitudeValue.text.toString())

        c.pause()
        // Pausing removes every listener of the activity, and resuming registers them again,
        // pressure included.
        assertFalse(sensors.hasListener(c.get()))
        c.resume()
        assertTrue(sensors.hasListener(c.get(), pressure))
    }

    @Test
    fun headingsMapToZeroTo360AndEightSectorsWithNorthWrapping() {
        // A fresh activity per heading keeps the smoothing from a previous reading out of the
        // next. The accelerometer goes first, so the magnetometer event completes the heading.
        fun heading(deg: Double): Pair<String, Int> {
            val c = Robolectric.buildActivity(CompassActivity::class.java).setup()
            send(accel, 0f, 0f, 9.81f)
            send(magnet, *field(deg))
            // The text is "<sector> <degrees>°" with one space, which the split relies on.
            val (name, value) = c.get().mViewBinding.tvDirection.text.toString().split(" ")
            c.pause().stop().destroy()
            return name to value.removeSuffix("°").toInt()
        }
        // 10° and 350° both map to 北, so the north sector wraps across 0°/360°. Each shown degree
        // may differ from the input by at most 1.
        val expected = listOf(10.0 to "北", 30.0 to "东北", 150.0 to "东南", 200.0 to "南", 240.0 to "西南",
            270.0 to "西", 320.0 to "西北", 350.0 to "北")
        for ((deg, name) in expected) {
            val (shown, value) = heading(deg)
            assertEquals("sector at $deg°", name, shown)
            assertTrue("degree at $deg° was $value", abs(value - deg) <= 1)
        }
    }

    private fun locate(c: ActivityController<CompassActivity>, lat: Double, lng: Double) {
        val manager = shadowOf(c.get().getSystemService(LocationManager::class.java))
        manager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
        // The idle lets the location callback and its display update run before the caller checks
        // coordinates.
        idle(300)
    }

    private fun waitFor(c: ActivityController<CompassActivity>): String {
        var waited = 0
        // Polls up to 50 times at 100 ms for a non-empty address, then returns whatever is shown,
        // possibly still empty.
        while (c.get().mViewBinding.tvLocation.text.isEmpty() && waited++ < 50) idle(100)
        return c.get().mViewBinding.tvLocation.text.toString()
    }

    /**
     * Only the status varies. "0" is the success answer whose formatted_address is shown, and the
     * tests use "1" for the failure text.
     */
    private fun answer(status: String) = """{"msg":"ok","status":"$status","result":{"formatted_address":"北京市东城区东华门街道",
        "location":{"lon":116.25,"lat":39.5},"addressComponent":{"address":"天安门","address_distance":10,
        "address_position":"东","city":"北京市","city_code":"156110000","county":"东城区","county_code":"156110101",
        "nation":"中国","poi":"天安门","poi_distance":10,"poi_position":"东","province":"北京市",
        "province_code":"156110000","road":"东长安街","road_distance":20,"town":"东华门街道","town_code":"156110101001"}}}"""

    @Test
    fun locationSwitchShowsDmsCoordinatesAndAddress() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        answers += 200 to answer("0")
        val c = Robolectric.buildActivity(CompassActivity::class.java).setup()
        shadowOf(c.get().getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val b = c.get().mViewBinding

        b.tvLocationSw.performClick()
        locate(c, 39.5, 116.25)
        // 39.5° is 39° plus 0.5 × 60 = 30 minutes, and 116.25° gives 15 minutes. Seconds are 0 in
        // both.
        assertEquals("39°30'0''", b.tvLat.text.toString())
        assertEquals("116°15'0''", b.tvLng.text.toString())
        assertEquals("北京市东城区东华门街道", waitFor(c))
        // The decoded query carries the fix as 'lon' and 'lat' in single-quoted form.
        assertTrue(queries.single(), queries.single().contains("'lon':116.25,'lat':39.5"))

        // Switching off clears the texts.
        b.tvLocationSw.performClick()
        assertEquals(listOf("--", "--", ""), listOf(b.tvLat.text, b.tvLng.text, b.tvLocation.text).map { it.toString() })
    }

    @Test
    fun addressFailuresShowFailureTextAndSouthWestCoordinatesAreSigned() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val c = Robolectric.buildActivity(CompassActivity::class.java).setup()
        shadowOf(c.get().getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val b = c.get().mViewBinding

        // The service answers with a non-"0" status.
        answers += 200 to answer("1")
        b.tvLocationSw.performClick()
        locate(c, -33.875, -70.25)
        // The sign stays on the degrees. 0.875 × 60 = 52.5 gives 52 minutes and 0.5 × 60 = 30
        // seconds.
        assertEquals("-33°52'30''", b.tvLat.text.toString())
        assertEquals("-70°15'0''", b.tvLng.text.toString())
        assertEquals("获取位置失败", waitFor(c))

        // Off and on again: the service fails with HTTP 500.
        b.tvLocationSw.performClick()
        // Queued after switching off and before switching on, so it serves the lookup for the next
        // fix.
        answers += 500 to "{}"
        b.tvLocationSw.performClick()
        locate(c, 39.5, 116.25)
        assertEquals("获取位置失败", waitFor(c))
        // Exactly one query per switch-on and fix; switching off made no request.
        assertEquals(2, queries.size)
    }

    @Test
    fun updatesStopWhenSwitchedOffBeforeAFixAndWhenTheScreenCloses() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val c = Robolectric.buildActivity(CompassActivity::class.java).setup()
        val manager = shadowOf(c.get().getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val b = c.get().mViewBinding

        b.tvLocationSw.performClick()
        // Switching on registers one location listener before any fix arrives, and switching off
        // removes it again.
        assertEquals(1, manager.locationUpdateListeners.size)
        b.tvLocationSw.performClick()
        assertTrue(manager.locationUpdateListeners.isEmpty())

        b.tvLocationSw.performClick()
        c.pause().stop().destroy()
        // Destroying the activity while updates are on removes the listener and clears
        // LocationHelper.callback.
        assertTrue(manager.locationUpdateListeners.isEmpty())
        assertEquals(null, LocationHelper.callback)
    }
}
