/*
 * Gives main screens an empty onActivityCreated, so subclasses override only the setup they need.
 */
package com.ixvivan.biz.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.ixvivan.common.base.BaseActivity

/** 主页基类，子类在 [onActivityCreated] 中搭建页面。 */
abstract class XHMainActivity<VB : ViewBinding> : BaseActivity<VB>() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {}
}
