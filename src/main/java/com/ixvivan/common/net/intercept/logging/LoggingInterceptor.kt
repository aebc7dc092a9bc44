/*
 * Holds only Level, whose constants rise in detail from NONE to BODY.
 */
package com.ixvivan.common.net.intercept.logging

/** 网络日志拦截配置 */
class LoggingInterceptor {
    /** 日志级别：不打印 / 请求行与响应码 / 含请求头 / 含请求体 */
    enum class Level {
        NONE,
        BASIC,
        HEADERS,
        BODY,
    }
}
