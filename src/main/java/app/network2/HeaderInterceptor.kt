/*
 * Adds shared headers to each request passing through OkHttp (values from a NetHeaderConfig, a
 * channel override in debug builds, and the saved login token when there is one), then passes the
 * rebuilt request down the chain.
 */
package app.network2

import com.ixvivan.biz.BizEnv
import com.ixvivan.biz.data.XHDebugConfig
import com.ixvivan.common.utils.SpUtils

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val headerCfg = NetHeaderConfig.EMPTY

        val request = chain.request().newBuilder()
            .addHeader("X-App-Id", headerCfg.appId)
            .addHeader("X-Channel", if (BizEnv.isDebugBuild && XHDebugConfig.channelOverride.isNotEmpty())
                XHDebugConfig.channelOverride
            else
                headerCfg.channel
            ).apply {
                // The device headers are added together or not at all, so X-Device-Encrypt and
                // X-Device-Type only appear alongside X-Device.
                if (headerCfg.device.isNotEmpty()) {
                    addHeader("X-Device", headerCfg.device)
                    addHeader("X-Device-Encrypt", "1")
                    addHeader("X-Device-Type", headerCfg.deviceType)
                }
            }

            .addHeader("X-System", headerCfg.system)
            .addHeader("X-App-Version", headerCfg.appVersion)

        // 登录 Token：拦截器动态读取（从 SpUtils）
        val token = SpUtils.getInstance().getString("sp_token", "")
        // With no saved token, the authorization header is left out rather than sent empty.
        if (token.isNotEmpty()) {
            request.addHeader("App-Authorization", token)
        }

        return chain.proceed(request.build())
    }

}
