/*
 * Drives the level gauge screen with Robolectric's sensor shadow. A gravity or accelerometer
 * sensor is registered, the activity is set up, and repeated readings are pushed to its listeners.
 * The tilt texts and the translations of three bubbles are then compared with expected angles and
 * dp offsets. Each reading is sent many times so the gauge's smoothing has settled before anything
 * is read. Sensors are created once per test object and added only in the tests that need them.
 */
package com.garbevo.langjing.ui.tools.activity

import android.hardware.Sensor
import android.hardware.SensorManager
import com.garbevo.langjing.databinding.ActivityLevelGaugeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class LevelGaugeActivityTest {

    private val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
    private val gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY)
    private val accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    /** Holds the phone still long enough for the smoothing to settle on [values]. */
    private fun hold(sensor: Sensor, vararg values: Float) = repeat(200) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build())
    }

    /**
     * Converts the circle bubble's x and y, and each bar bubble's own axis, from pixels to dp, so
     * the expectations hold at any screen density.
     */
    private fun ActivityLevelGaugeBinding.state(dp: Float) = listOf(
        vCircleBubble.translationX / dp, vCircleBubble.translationY / dp,
        vHorizontalBubble.translationX / dp, vVerticalBubble.translationY / dp
    )

    /**
     * zip stops at the shorter list. Each pair may differ by 0.05, and the failure message shows
     * both lists whole.
     */
    private fun assertNear(expected: List<Float>, actual: List<Float>) =
        expected.zip(actual).forEach { (e, a) -> assertEquals("$expected vs $actual", e, a, 0.05f) }

    @Test
    fun tiltMovesTheBubblesAndTexts() {
        sensors.addSensor(gravity)
        val c = Robolectric.buildActivity(LevelGaugeActivity::class.java).setup()
        val b = c.get().mViewBinding
        val dp = c.get().resources.displayMetrics.density

        // Flat on its back: gravity acts only on z, so both angles and all four offsets are 0.
        hold(gravity, 0f, 0f, 9.81f)
        assertEquals("纵向倾斜：0.0°", b.tvVerticalTilt.text.toString())
        assertEquals("横向倾斜：0.0°", b.tvHorizontalTilt.text.toString())
        assertNear(listOf(0f, 0f, 0f, 0f), b.state(dp))

        // Rolled 45° to the right: the bubbles reach the circle's rim (106 dp) and the bar's end (105 dp).
        hold(gravity, 6.9367f, 0f, 6.9367f)
        assertEquals("横向倾斜：45.0°", b.tvHorizontalTilt.text.toString())
        assertEquals("纵向倾斜：0.0°", b.tvVerticalTilt.text.toString())
        assertNear(listOf(106f, 0f, 105f, 0f), b.state(dp))
    }

    @Test
    fun bubbleStaysOnTheRimAlongItsDirectionAndBarsClampEachAxis() {
        sensors.addSensor(gravity)
        val c = Robolectric.buildActivity(LevelGaugeActivity::class.java).setup()
        val b = c.get().mViewBinding
        // Roll 45°, pitch 60°: raw offsets (106, -141.3) dp are pulled back onto the 106 dp rim as (63.6, -84.8);
        // the vertical bar stops at its end while the horizontal one sits exactly at its end.
        hold(gravity, 1f, 1.7320508f, 1f)
        // x equals z, giving atan(1) = 45° of roll; y / z = 1.732 = tan 60°, giving 60° of pitch.
        assertEquals("横向倾斜：45.0°", b.tvHorizontalTilt.text.toString())
        assertEquals("纵向倾斜：60.0°", b.tvVerticalTilt.text.toString())
        // The pull-back scales both raw offsets by 106 / 176.6 ≈ 0.6, where 176.6 is the length of
        // (106, -141.3): 106 × 0.6 = 63.6 and -141.3 × 0.6 = -84.8.
        assertNear(listOf(63.6f, -84.8f, 105f, -105f), b.state(c.get().resources.displayMetrics.density))
    }

    @Test
    fun gravityIsPreferredAccelerometerIsTheFallbackAndPauseStopsListening() {
        sensors.addSensor(gravity)
        sensors.addSensor(accel)
        val both = Robolectric.buildActivity(LevelGaugeActivity::class.java).setup()
        // With both sensors present, only gravity gets a listener.
        assertTrue(sensors.hasListener(both.get(), gravity))
        assertFalse(sensors.hasListener(both.get(), accel))
        both.pause()
        // Called without a sensor, hasListener checks every sensor, so this proves pause dropped
        // every registration.
        assertFalse(sensors.hasListener(both.get()))
        both.stop().destroy()

        // With gravity gone, the next screen has to fall back to the accelerometer.
        sensors.removeSensor(gravity)
        val c = Robolectric.buildActivity(LevelGaugeActivity::class.java).setup()
        hold(accel, 0f, -6.9367f, 6.9367f)
        // y = -6.9367 against z = 6.9367 reads as -45° in the text. The vertical bubble moves the
        // other way, to +105 dp, which is the bar's end.
        assertEquals("纵向倾斜：-45.0°", c.get().mViewBinding.tvVerticalTilt.text.toString())
        assertEquals(105f, c.get().mViewBinding.vVerticalBubble.translationY / c.get().resources.displayMetrics.density, 0.05f)
    }
}
