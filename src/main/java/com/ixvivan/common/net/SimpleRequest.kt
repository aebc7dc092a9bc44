/*
 * Builds a GET request from a URL plus mutable header and query maps that callers fill before
 * calling execute. execute looks up Moshi and SimpleRequestApi from Koin, sends the request, logs
 * the body, and parses it into the requested type. Failed responses become SimpleHttpException
 * with the status code and error body, and parse failures become SimpleParseException carrying the
 * raw JSON.
 */
package com.ixvivan.common.net

import com.squareup.moshi.Moshi
import com.ixvivan.common.utils.MyLog
import org.koin.java.KoinJavaComponent
import app.util.CommonUtils
import java.lang.reflect.Type

/**
 * GET 请求构建器。
 */
class SimpleRequest(val url: String) {

    @PublishedApi
    internal val headers = mutableMapOf<String, String>()

    /**
     * Values may be of any type; execute sends each one as its toString, so 3 is sent as "3".
     */
    @PublishedApi
    internal val params = mutableMapOf<String, Any>()

    /**
     * 执行请求，并用 Moshi 将响应解析为 [type]。
     *
     * - 失败响应：抛出 [SimpleHttpException]
     * - 解析失败或结果为 null：抛出 [SimpleParseException]
     */
    suspend fun execute(type: Type): Any {
        CommonUtils.logDebugMessage("SimpleHttpUtil Request URL: $url")
        // A failed Koin lookup is rethrown as IllegalStateException, and the original exception is
        // not kept as the cause.
        val moshi: Moshi = try {
            KoinJavaComponent.get(Moshi::class.java)
        } catch (e: Exception) {
            throw IllegalStateException("Moshi not found in Koin. Check AppModule.")
        }
        val api: SimpleRequestApi = try {
            KoinJavaComponent.get(SimpleRequestApi::class.java)
        } catch (e: Exception) {
            throw IllegalStateException("SimpleRequestApi not found in Koin. Check AppModule.")
        }
        val response = api.get(url, params.mapValues { it.value.toString() }, headers)
        if (!response.isSuccessful) {
            val body = response.errorBody()?.string().orEmpty()
            CommonUtils.logError("SimpleHttpUtil Response Failed: " + response.code() + ", body: " + body)
            throw SimpleHttpException(response.code(), body)
        }
        // This check sits outside the try below, so a null success body surfaces as
        // IllegalStateException, not SimpleParseException.
        val json = response.body()?.string() ?: throw IllegalStateException("Response body is null")
        MyLog.json(json)
        return try {
            // The null-result exception is thrown inside the try, so it is also wrapped as
            // SimpleParseException together with the JSON.
            moshi.adapter<Any>(type).fromJson(json) ?: throw IllegalStateException("Parse result is null")
        } catch (e: Exception) {
            throw SimpleParseException(json, e)
        }
    }
}
