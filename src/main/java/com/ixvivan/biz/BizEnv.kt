/*
 * Holds the debug flag; false until BaseApplication.initialize sets it.
 */
package com.ixvivan.biz

/** 运行环境，由 [BaseApplication] 按应用的 debuggable 标志设置。 */
object BizEnv {
    var isDebugBuild: Boolean = false
}
