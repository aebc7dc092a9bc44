/*
 * Drives an on-screen spirit level from the gravity sensor, or the accelerometer when no gravity
 * sensor exists. Each reading is smoothed, turned into roll and pitch angles, and those angles
 * move three bubble views and set two text labels. The sensor manager and sensors are looked up
 * once at creation, the listener is registered in onResume and removed in onPause, and the
 * filtered values carry over between readings.
 */
package com.garbevo.langjing.ui.tools.activity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import com.garbevo.langjing.databinding.ActivityLevelGaugeBinding
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.base.BaseActivity
import kotlin.math.atan2
import kotlin.math.sqrt

class LevelGaugeActivity : BaseActivity<ActivityLevelGaugeBinding>(), SensorEventListener {
    private lateinit var sensorManager: SensorManager
    private var gravitySensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    /**
     * Running low-pass filtered axis values, kept across events so each reading only nudges the
     * estimate.
     */
    private var filteredX = 0f
    private var filteredY = 0f
    /**
     * Starts at one g on Z so the first angles come out near zero (device lying flat) rather than
     * coming from a zero vector.
     */
    private var filteredZ = SensorManager.GRAVITY_EARTH

    /**
     * Weight of the newest reading: 15% new and 85% previous, which trades lag for less jitter.
     */
    private val smoothingFactor = 0.15f
    private val density by lazy { resources.displayMetrics.density }
    /**
     * Travel limits in pixels, scaled from dp by screen density; lazy because resources are read
     * on first use.
     */
    private val circleMaxRadius by lazy { density * 106f }
    private val barMaxOffset by lazy { density * 105f }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        BizUtils.initPage(this)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The gravity sensor is preferred and the accelerometer is the fallback; with neither,
        // nothing registers and the bubbles never move.
        val sensor = gravitySensor ?: accelerometerSensor
        sensor?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Exponential smoothing, e.g. filteredX 0 and a reading of 1.0 give 0.15, then a second
        // 1.0 gives 0.2775.
        filteredX = smoothingFactor * event.values[0] + (1f - smoothingFactor) * filteredX
        filteredY = smoothingFactor * event.values[1] + (1f - smoothingFactor) * filteredY
        filteredZ = smoothingFactor * event.values[2] + (1f - smoothingFactor) * filteredZ

        // Angles are taken against the Z axis, so a flat device (x 0, y 0, z 9.81) gives roll 0°
        // and pitch 0°.
        val roll = Math.toDegrees(atan2(filteredX.toDouble(), filteredZ.toDouble())).toFloat()
        val pitch = Math.toDegrees(atan2(filteredY.toDouble(), filteredZ.toDouble())).toFloat()

        updateBubbles(roll, pitch)
        updateTiltText(roll, pitch)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private fun updateBubbles(roll: Float, pitch: Float) {
        // 45° tilt maps to the full travel of the bubble
        val normalizedX = roll / 45f
        val normalizedY = pitch / 45f

        var circleTranslateX = normalizedX * circleMaxRadius
        // Pitch is negated because screen Y grows downward.
        var circleTranslateY = -normalizedY * circleMaxRadius
        val distance = sqrt(circleTranslateX * circleTranslateX + circleTranslateY * circleTranslateY)
        // Keeps the circle bubble inside the circle, e.g. roll and pitch both 45° give (106, -106)
        // dp, a distance of about 150, scaled by about 0.707 to about (75, -75) dp.
        if (distance > circleMaxRadius) {
            val ratio = circleMaxRadius / distance
            circleTranslateX *= ratio
            circleTranslateY *= ratio
        }

        mViewBinding.vCircleBubble.translationX = circleTranslateX
        mViewBinding.vCircleBubble.translationY = circleTranslateY
        // Each bar bubble moves on its own axis only and is clamped to ±105 dp independently of
        // the circle.
        mViewBinding.vVerticalBubble.translationY = (-normalizedY * barMaxOffset).coerceIn(-barMaxOffset, barMaxOffset)
        mViewBinding.vHorizontalBubble.translationX = (normalizedX * barMaxOffset).coerceIn(-barMaxOffset, barMaxOffset)
    }

    private fun updateTiltText(roll: Float, pitch: Float) {
        mViewBinding.tvVerticalTilt.text = "纵向倾斜：${"%.1f".format(pitch)}°"
        mViewBinding.tvHorizontalTilt.text = "横向倾斜：${"%.1f".format(roll)}°"
    }

    override val statusBarInsetView: View? = null
}
