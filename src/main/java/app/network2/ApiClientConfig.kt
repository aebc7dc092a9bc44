/*
 * Keeps the base client setup and adds one LogInterceptor, whose RequestHelper supplies the log
 * level and the log priority.
 */
package app.network2

import app.network.RetrofitProvider
import app.permission.LogInterceptor
import app.permission.RequestHelper
import okhttp3.OkHttpClient

/** Client of SimpleRequestApi: plain JSON bodies, requests logged at the default level. */
class ApiClientConfig : RetrofitProvider() {
    override fun configure(builder: OkHttpClient.Builder) {
        super.configure(builder)
        builder.addInterceptor(LogInterceptor(RequestHelper()))
    }
}
