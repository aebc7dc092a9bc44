/*
 * A Kotlin function object, so it can be passed wherever a () -> Boolean is expected.
 */
package com.ixvivan.common.base

/** 宿主 Activity 仍可展示弹窗时返回 true。 */
class LoadingStateCallback(private val activity: BaseActivity<*>) : () -> Boolean {
    override fun invoke(): Boolean = !activity.isFinishing && !activity.isDestroyed
}
