/*
 * Builds log lines around chain.proceed and writes each with Log.println, so requestCode serves as
 * the Android log priority. NONE, or a callBackObj that is not a Level, skips logging entirely;
 * levels at or after HEADERS add header lines, and only BODY copies bodies.
 */
package app.permission

import android.util.Log
import com.ixvivan.common.net.intercept.logging.LoggingInterceptor.Level
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each call at the config's level (callBackObj, a Level) and log priority (requestCode).
 */
class LogInterceptor(val config: RequestHelper) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val level = config.callBackObj as? Level ?: Level.NONE
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)
        log("--> ${request.method} ${request.url}")
        if (level >= Level.HEADERS) request.headers.forEach { log("${it.first}: ${it.second}") }
        if (level == Level.BODY) request.body?.let { body ->
            val buffer = Buffer()
            body.writeTo(buffer)
            log(buffer.readUtf8())
        }
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // The elapsed time covers the whole proceed call and is cut to whole milliseconds, e.g. 2
        // 500 000 ns logs 2ms.
        log("<-- ${response.code} ${response.request.url} (${(System.nanoTime() - start) / 1_000_000}ms)")
        if (level >= Level.HEADERS) response.headers.forEach { log("${it.first}: ${it.second}") }
        // peekBody copies the body without consuming it, so the caller can still read the response
        // afterwards.
        if (level == Level.BODY) log(response.peekBody(Long.MAX_VALUE).string())
        return response
    }

    private fun log(msg: String) {
        Log.println(config.requestCode, "LogInterceptor", msg)
    }
}
