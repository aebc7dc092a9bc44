/*
 * Shows a compass, magnetic field strength, air pressure and altitude from the device sensors, and
 * can also show the current coordinates and address. The accelerometer and magnetometer readings
 * are smoothed into shared arrays, and once a rotation matrix can be built from them the heading
 * drives a rotating dial and a direction label. Sensor listeners are registered in onResume and
 * dropped in onPause. Location is opt-in through the switch: permission is granted first, then
 * updates fill the latitude, longitude and address fields until the switch is turned off or the
 * screen is destroyed.
 */
package com.garbevo.langjing.ui.tools.activity

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garbevo.langjing.R
import com.garbevo.langjing.data.AddressInfoData
import com.garbevo.langjing.databinding.ActivityCompassBinding
import com.garbevo.langjing.utils.LocationCallback
import com.ixvivan.common.base.BaseActivity
import com.ixvivan.permission.PermissionHelper
import app.main.AssetUtils
import app.main.LocationHelper
import kotlinx.coroutines.launch
import kotlin.math.sqrt

class CompassActivity : BaseActivity<ActivityCompassBinding>(), SensorEventListener {

    private lateinit var sensorManager: SensorManager
    /**
     * Each sensor stays null when the device lacks it, and onResume then skips registering it.
     */
    private var accelerometer: Sensor? = null
    private var magneticField: Sensor? = null
    private var pressure: Sensor? = null

    /**
     * Both arrays start at zero, so the first smoothed values ramp up from zero rather than
     * jumping to the first reading.
     */
    private val gravity = FloatArray(3)//保存加速器传感器的方向
    private val geomagnetic = FloatArray(3)//保存地磁传感器的方向
    private val rotationMatrix = FloatArray(9)//保存从重力和地磁得到的旋转矩阵
    private val orientation = FloatArray(3)//保存从旋转矩阵中得到的方向角（用于指南针）

    /**
     * Last dial rotation in animation degrees, stored as the negated heading, so it lies in (-360,
     * 0].
     */
    private var lastDegree = 0f
    /**
     * Set by either motion sensor and cleared only after a rotation matrix is built, so a failed
     * attempt is retried on the next event.
     */
    private var dataReady = false
    private val filterAlpha = 0.2f//低通滤波系数

    private var locationEnabled = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        pressure = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)

        initSwitches()
    }

    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Location updates end with the screen, so the helper no longer holds this activity.
        if (locationEnabled) {
            LocationHelper.locationManager?.removeUpdates(LocationHelper.listener)
            LocationHelper.callback = null
        }
    }

    override fun onResume() {
        super.onResume()
        accelerometer?.also {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
        magneticField?.also {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
        pressure?.also {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                for (i in 0..2) {
                    // Low-pass filter keeping 80% of the old value: from 0 with a reading of 9.8
                    // the first result is 0.2 * 9.8 = 1.96.
                    gravity[i] = filterAlpha * event.values[i] + (1f - filterAlpha) * gravity[i]
                }
                dataReady = true
            }

            Sensor.TYPE_MAGNETIC_FIELD -> {
                for (i in 0..2) {
                    geomagnetic[i] = filterAlpha * event.values[i] + (1f - filterAlpha) * geomagnetic[i]
                }
                val fieldStrength = sqrt(
                    geomagnetic[0] * geomagnetic[0] +
                    geomagnetic[1] * geomagnetic[1] +
                    geomagnetic[2] * geomagnetic[2]
                )
                mViewBinding.tvMagneticValue.text = "%.1f".format(fieldStrength)
                dataReady = true
            }

            Sensor.TYPE_PRESSURE -> {
                val pressureHPa = event.values[0]
                // Altitude is measured against the standard sea-level pressure, not the local one,
                // so it is an estimate.
                val altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, pressureHPa)
                mViewBinding.tvPressureValue.text = "%.1f".format(pressureHPa)
                mViewBinding.tvAltitudeValue.text = "%.0f".format(altitude)
            }
        }

        if (dataReady) {
            // Fails when the inputs give no usable orientation, for example while both filtered
            // vectors are still zero.
            val success = SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)
            if (success) {
                dataReady = false
                SensorManager.getOrientation(rotationMatrix, orientation)
                // Azimuth comes in radians in [-π, π]; adding 360 and taking the remainder maps
                // -90° to 270°.
                var degree = Math.toDegrees(orientation[0].toDouble()).toFloat()
                degree = (degree + 360) % 360

                rotateCompass(degree)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}


    private fun rotateCompass(degree: Float) {
        // The dial turns opposite to the heading so that its north mark keeps pointing north.
        val animDegree = -degree
        var from = lastDegree % 360
        var to = animDegree % 360

        // 走最短的旋转方向
        if (kotlin.math.abs(from - to) > 180) {
            if (from > to) {
                to += 360f
            } else {
                from += 360f
            }
        }

        val anim = RotateAnimation(
            from,
            to,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = 200
        // Keeps the dial at the end angle; without it the image would snap back to 0° after each
        // 200 ms animation.
        anim.fillAfter = true

        mViewBinding.ivCompassBg.startAnimation(anim)
        lastDegree = -degree

        mViewBinding.tvDirection.text = "${getDirectionName(degree)} ${degree.toInt()}°"
    }

    private fun getDirectionName(degree: Float): String {
        return when {
            // North covers 337.5 and above plus anything below 22.5; each later branch is a 45°
            // sector, so 100 falls into east.
            !(degree >= 22.5 && degree < 337.5) -> "北"
            degree < 67.5 -> "东北"
            degree < 112.5 -> "东"
            degree < 157.5 -> "东南"
            degree < 202.5 -> "南"
            degree < 247.5 -> "西南"
            degree < 292.5 -> "西"
            else -> "西北"
        }
    }


    private fun initSwitches() {
        mViewBinding.tvLocationSw.setOnClickListener { toggleLocation(it) }
    }

    private fun toggleLocation(v: View) {
        if (!locationEnabled) {
            PermissionHelper.request(
                this,
                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                "显示实时位置，需要获取定位权限") {
                // Runs only after the permission request succeeds, so location updates never start
                // without permission.
                locationEnabled = true
                mViewBinding.tvLocationSw.setSwitchState(true)
                requestLocationUpdates()
            }
        } else {
            locationEnabled = false
            mViewBinding.tvLocationSw.setSwitchState(false)
            // Updates stop, and a fix already under way is dropped.
            LocationHelper.locationManager?.removeUpdates(LocationHelper.listener)
            LocationHelper.callback = null
            resetLocationText()
        }
    }

    private fun resetLocationText() {
        mViewBinding.tvLat.text = "--"
        mViewBinding.tvLng.text = "--"
        // Shown after the switch is turned off, so values from the last fix do not remain on
        // screen.
        mViewBinding.tvLocation.text = ""
    }

    private fun TextView.setSwitchState(isOn: Boolean) {
        val iconRes = if (isOn) {
            R.drawable.ic_sw_on
        } else {
            R.drawable.ic_sw_un
        }
        if (iconRes == -1) {
            setCompoundDrawables(null, null, null, null)
            return
        }

        val drawable = androidx.core.content.ContextCompat.getDrawable(AssetUtils.appContext.value, iconRes)!!
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is given its
        // minimum size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        setCompoundDrawables(null, null, drawable, null)
    }

    private fun requestLocationUpdates() {
        LocationHelper.requestLocation(this, object : LocationCallback {
            override fun onLocated(longitude: Double, latitude: Double, city: String) {
            // The callback delivers longitude first, while requestAddress takes latitude first.
            requestAddress(latitude,longitude)
            mViewBinding.tvLat.text=toDms(latitude)
            mViewBinding.tvLng.text=toDms(longitude)
            }

            // A failed fix leaves the fields as they were.
            override fun onFail(message: String) {}
        })
    }

    private fun requestAddress(lat: Double, lng: Double) {
        lifecycleScope.launch {
            AddressInfoData.getAddressInfo(lat,lng){
                // A null result or a missing formatted address both show the failure text.
                mViewBinding.tvLocation.text = it?.formatted_address?:"获取位置失败"
            }
        }
    }

    private fun toDms(decimal: Double): String {
        // Negative values are formatted as their absolute value with a leading minus sign.
        if (decimal < 0) return "-" + toDms(-decimal)
        val d = decimal.toInt()
        val minutes = (decimal - d) * 60
        val m = minutes.toInt()
        // Every part is truncated, not rounded: 31.2304 gives 31°, 13.824 minutes → 13', and 0.824
        // × 60 = 49.44 → 49''.
        val s = ((minutes - m) * 60).toInt()
        return "${d}°${m}'${s}''"
    }

}
