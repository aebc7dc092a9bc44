package com.ixvivan.biz.data

/** 调试配置：仅调试包生效。 */
object XHDebugConfig {
    /** 非空时替换请求头 X-Channel 的渠道号 */
    var channelOverride: String = ""
}
