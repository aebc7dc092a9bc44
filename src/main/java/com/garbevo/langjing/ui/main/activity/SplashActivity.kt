/*
 * Splash screen that copies the base class's progress value onto a progress bar. When
 * navigateToMain is called, it starts MainActivity and closes itself.
 */
package com.garbevo.langjing.ui.main.activity

import android.annotation.SuppressLint
import android.os.Bundle
import app.permission.RequestHelper
import com.garbevo.langjing.databinding.ActivitySplashBinding
import com.ixvivan.biz.activity.XHSplashActivity

/**
 * 闪屏Activity。
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : XHSplashActivity<ActivitySplashBinding>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeProgress()
    }

    private fun observeProgress() {
        val binding=mViewBinding
        // The observer is tied to this activity's lifecycle, and a null progress value throws.
        progressLiveData().observe(this) { progress ->
            binding.progressBar.progress = progress!!
        }
    }

    override fun navigateToMain() {
        val helper = RequestHelper(this)
        helper.startActivityFor(MainActivity::class.java, helper.args as Bundle?)
        // Finishing removes the splash from the back stack.
        finish()
    }
}
