/*
 * Runs when a home camera item is opened. With a non-null bean, it starts CameraMainActivity for
 * that camera once BizUtils.requestAccess invokes its callback.
 */
package com.garbevo.langjing.ui.main.fragment

import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.ui.camera.send.CameraMainActivity
import com.ixvivan.biz.util.BizUtils

/**
 * 主页摄像头「点击打开」的处理。
 */
internal class CameraOpenAction(
    private val bean: CameraBean?,
    private val fragment: DeviceFragment,
) : () -> Unit {
    override fun invoke() {
        val b = bean ?: return
        val ctx = fragment.requireContext()
        BizUtils.requestAccess(ctx){
            // requireContext throws if the fragment is detached when the callback runs.
            CameraMainActivity.start(fragment.requireContext(),b)
        }
    }
}
