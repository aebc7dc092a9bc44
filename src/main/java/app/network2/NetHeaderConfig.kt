/*
 * Holds the six common header values that HeaderInterceptor reads; EMPTY is one shared instance
 * whose fields all default to empty strings.
 */
package app.network2

/** 网络请求头公共参数配置：appId / channel / device / deviceType / system / appVersion */
data class NetHeaderConfig(
    var appId: String = "",
    var channel: String = "",
    var device: String = "",
    var deviceType: String = "",
    var system: String = "",
    var appVersion: String = "",
) {
    companion object {
        @JvmField
        val EMPTY = NetHeaderConfig()
    }
}
