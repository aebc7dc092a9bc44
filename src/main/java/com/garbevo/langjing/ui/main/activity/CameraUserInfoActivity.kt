/*
 * A screen whose only work on creation is to pass itself to BizUtils.handleAction, with its layout
 * typed by the binding class.
 */
package com.garbevo.langjing.ui.main.activity

import android.os.Bundle
import com.garbevo.langjing.databinding.ActivityCameraUserInfoBinding
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.base.BaseActivity

class CameraUserInfoActivity : BaseActivity<ActivityCameraUserInfoBinding>() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        BizUtils.handleAction(this)
    }
}
