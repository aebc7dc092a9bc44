/*
 * Extends RetrofitProvider's OkHttp setup with the header interceptor and a log interceptor, after
 * the parent's configuration has been applied.
 */
package app.network2

import app.network.RetrofitProvider
import app.permission.LogInterceptor
import app.permission.RequestHelper
import com.ixvivan.common.net.convert.ResponseUnwrapper
import com.ixvivan.common.net.intercept.logging.LoggingInterceptor.Level

import okhttp3.OkHttpClient

open class HttpClientConfig : RetrofitProvider() {

    override fun configure(builder: OkHttpClient.Builder) {
        super.configure(builder)
        builder.addInterceptor(HeaderInterceptor())

        // Application interceptors run in the order they are added, so this one receives the
        // request already carrying HeaderInterceptor's headers.
        builder.addInterceptor(LogInterceptor(RequestHelper().apply {
            callBackObj = Level.BASIC
            requestCode = 4
        }))

    }

    final override fun createUnwrapper(): ResponseUnwrapper = com.google.gson.internal.b(16)
}
