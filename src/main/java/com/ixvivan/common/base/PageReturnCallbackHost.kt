package com.ixvivan.common.base

import androidx.activity.result.ActivityResult

/**
 * The empty default lets implementers override it only when they need the returned result.
 */
interface PageReturnCallbackHost {

    /**
     * 处理目标页面回传的结果。
     *
     * @param result 回传到当前页面的 [ActivityResult]。
     */
    fun onPageReturnWithCallBack(result: ActivityResult) {}
}
