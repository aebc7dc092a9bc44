/*
 * Shows the weather screen: today's date and weekday, the current conditions, a horizontal 24-hour
 * list and a vertical 7-day list. All of these are fed from WeatherViewModel's LiveData. On
 * creation it loads weather for the device location if location permissions are granted, or else
 * for fixed Beijing coordinates. Tapping the location label asks for permission and then fetches
 * the location. Location listening goes through LocationHelper's shared state, which onPause
 * clears.
 */
package com.garbevo.langjing.ui.main.fragment

import app.list.adapter.WeatherDailyAdapter
import app.list.adapter.WeatherHourlyAdapter
import android.Manifest
import android.app.Application
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.garbevo.langjing.utils.LocationCallback
import com.hjq.permissions.XXPermissions
import com.garbevo.langjing.databinding.FragmentWeatherBinding
import com.qweather.sdk.response.weather.WeatherNow
import com.ixvivan.common.base.BaseVmFragment
import com.ixvivan.permission.PermissionHelper
import timeformat.DateFormats
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.main.AssetUtils
import app.main.LocationHelper
import viewmodel.WeatherViewModel

/**
 * 天气 Fragment
 */
class WeatherFragment : BaseVmFragment<FragmentWeatherBinding, WeatherViewModel>() {

    private val hourAdapter: WeatherHourlyAdapter by lazy { WeatherHourlyAdapter() }
    private val adapter7Day: WeatherDailyAdapter by lazy { WeatherDailyAdapter() }

    /** 定位依赖权限 */
    private val permissions: List<String> by lazy {
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    /** ViewModel 以宿主 Activity 的 Application 构造 */
    override val mViewModel: WeatherViewModel by lazy {
        // The cast fails if the fragment has no activity, so this must first be read while
        // attached.
        WeatherViewModel(activity?.application as Application)
    }

    override fun getStatusBarInsetView(): View? = mViewBinding.tvTitle

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // 当前日期显示
        val today = System.currentTimeMillis()
        val dateStr = SimpleDateFormat(
            "MM.dd",
            Locale.getDefault()
        ).format(Date(today))
        val calendar = Calendar.getInstance()
        calendar.time = Date(today)
        // DAY_OF_WEEK always yields one of the seven cases, so the else branch only completes the
        // when expression.
        val weekdayStr = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "周日"
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            else -> ""
        }
        mViewBinding.tvTime.text = "今天/$dateStr/$weekdayStr"

        // 24小时
        mViewBinding.recyclerHour.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.recyclerHour.adapter = hourAdapter

        // 7天
        mViewBinding.recycler7Day.layoutManager = LinearLayoutManager(context)
        mViewBinding.recycler7Day.adapter = adapter7Day

        // The device-location path needs both permissions. With fine or coarse location alone, the
        // Beijing default is loaded.
        val allGranted = XXPermissions.isGranted(requireContext(), permissions)

        if (allGranted) {
            // 已授权则直接获取位置
            startLocationFetch()
        } else {
            // 默认加载北京
            mViewModel.loadWeather(39.91, 116.4)
            mViewBinding.tvLocation.text = "北京市"
        }

        // 数据观察
        observeWeather()

        // 点击定位：未授权时申请定位权限，授权后获取位置
        mViewBinding.tvLocation.setOnClickListener {
            val allGranted = XXPermissions.isGranted(requireContext(), permissions)
            // When both permissions are already granted, the tap does nothing and does not refetch
            // the location.
            if (allGranted) return@setOnClickListener
            PermissionHelper.request(
                this@WeatherFragment,
                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                "访问精准位置天气情况，需要获取定位权限"
            ) {
                this@WeatherFragment.startLocationFetch()
            }
        }
    }

    /**
     * Removing the listener must happen before the manager is nulled, since after that the updates
     * can no longer be removed through it.
     */
    override fun onPause() {
        super.onPause()
        // 停止定位监听
        LocationHelper.locationManager?.removeUpdates(LocationHelper.listener)
        LocationHelper.locationManager = null
        // Clearing the callback stops a late location from writing into this fragment's paused
        // view.
        LocationHelper.callback = null
    }

    /** 获取当前位置并按经纬度加载天气 */
    private fun startLocationFetch() {
        LocationHelper.requestLocation(requireContext(), object : LocationCallback {
            override fun onLocated(longitude: Double, latitude: Double, city: String) {
                // The callback gives longitude first but loadWeather wants latitude first, so the
                // order is swapped here.
                mViewModel.loadWeather(latitude, longitude)
                mViewBinding.tvLocation.text = city
            }

            // A failure is ignored, so the weather already on screen stays.
            override fun onFail(message: String) {}
        })
    }

    private fun observeWeather() {
        // 当前天气
        mViewModel.weatherNow.observe(viewLifecycleOwner, Observer { weatherNow: WeatherNow ->
            mViewBinding.tvTempCurrent.text = weatherNow.temp + "°"

            // 优先从 assets 加载与天气图标代码对应的图标，缺失时按观测时间选用白天/夜晚默认图标
            var iconBmp = AssetUtils.loadAssetBitmap("weather_icon/" + weatherNow.icon + ".png")
            if (iconBmp == null) {
                val obsTime = weatherNow.obsTime
                // obsTime must be an ISO date-time with an offset, or parse throws.
                val observedAt = OffsetDateTime.parse(obsTime)
                // The hour is taken in obsTime's own offset, not the device time zone.
                val observedHour = observedAt.format(DateFormats.hourFormatter())
                val isNight = AssetUtils.isNightTime(observedHour)

                if (isNight) {
                    // 夜晚显示150.png
                    iconBmp = AssetUtils.loadAssetBitmap("weather_icon/150.png")
                } else {
                    // 白天显示100.png
                    iconBmp = AssetUtils.loadAssetBitmap("weather_icon/100.png")
                }
            }
            // If the fallback asset is missing too, a null bitmap clears the image.
            mViewBinding.ivImg.setImageBitmap(iconBmp)
            mViewBinding.tvInfo.text = weatherNow.text.toString()
        })

        // 24小时
        mViewModel.hourly.observe(viewLifecycleOwner, Observer {
            // Each emission replaces the whole hourly list.
            hourAdapter.submitList(it)
        })

        // 7天
        mViewModel.daily.observe(viewLifecycleOwner, Observer {
            adapter7Day.submitList(it)
        })
    }
}
