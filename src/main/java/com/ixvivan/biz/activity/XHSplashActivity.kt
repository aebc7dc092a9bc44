/*
 * Runs the config load alongside a timed progress tick, then shows the splash ad and leaves
 * through navigateToMain; subclasses read the progress through progressLiveData.
 */
package com.ixvivan.biz.activity

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixvivan.advertising.topon.splash.AdSplashActivity
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.util.AppConfig
import com.ixvivan.common.utils.MyLog
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.java.KoinJavaComponent

/**
 * 启动页基类：拉取应用配置（进度 0→100），再展示开屏广告，结束后进入 [navigateToMain]。
 */
abstract class XHSplashActivity<VB : ViewBinding> : AdSplashActivity<VB>() {
    private val progress = MutableLiveData<Int?>(0)

    fun progressLiveData(): LiveData<Int?> = progress

    abstract fun navigateToMain()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Tied to lifecycleScope, so a destroyed activity stops the ticks and never navigates.
        lifecycleScope.launch {
            val config = async { loadConfig() }
            // 配置加载期间进度走到 90，加载完成再到 100
            for (value in 10..90 step 10) {
                // Checked before each 100 ms tick: a load done at 250 ms shows 10, 20 and 30, then
                // jumps to 100; the ticks take at most 900 ms.
                if (config.isCompleted) break
                delay(100)
                progress.value = value
            }
            config.await()
            progress.value = 100
            showSplashAd { navigateToMain() }
        }
    }

    private suspend fun loadConfig() {
        try {
            // After 3000 ms the call is dropped and protocolData keeps its earlier value; errors
            // are only logged, and the ad still follows.
            withTimeoutOrNull(CONFIG_TIMEOUT) {
                AppConfig.protocolData = KoinJavaComponent.get<XHApi>(XHApi::class.java).protocol()
            }
        } catch (e: Exception) {
            MyLog.error("load app config failed", e)
        }
    }

    private companion object {
        const val CONFIG_TIMEOUT = 3000L
    }
}
