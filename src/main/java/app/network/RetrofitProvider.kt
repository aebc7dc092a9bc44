/*
 * buildRetrofit makes a fresh OkHttpClient with three timeouts in milliseconds, lets configure add
 * to it, and pairs it with one converter factory that reads and writes every type as JSON through
 * Moshi. The Moshi instance is fetched from Koin on each conversion, so Koin must be started
 * before the first request, though not before building. baseUrlOverride, when set, wins over the
 * base URL the caller passes.
 */
package app.network

import com.ixvivan.common.net.convert.ResponseUnwrapper
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.koin.java.KoinJavaComponent
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Builds a Retrofit whose JSON goes through the Koin Moshi; subclasses add interceptors in
 * [configure] and may unwrap response envelopes with [createUnwrapper].
 */
open class RetrofitProvider {

    open fun configure(builder: OkHttpClient.Builder) {
    }

    /** null parses the whole body as the declared type. */
    open fun createUnwrapper(): ResponseUnwrapper? = null

    fun buildRetrofit(baseUrl: String, connectTimeout: Long, readTimeout: Long, writeTimeout: Long): Retrofit {
        val builder = OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        // configure runs after the timeouts are set, so a subclass can still change them or add
        // interceptors before the client is built.
        configure(builder)
        return Retrofit.Builder()
            .baseUrl(baseUrlOverride ?: baseUrl)
            .client(builder.build())
            .addConverterFactory(MoshiConverters(createUnwrapper()))
            .build()
    }

    private class MoshiConverters(val unwrapper: ResponseUnwrapper?) : Converter.Factory() {
        val moshi: Moshi get() = KoinJavaComponent.get(Moshi::class.java)

        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
            Converter<ResponseBody, Any?> { body ->
                body.use {
                    val reader = JsonReader.of(it.source())
                    // The unwrapper gets the reader, Moshi and the target type and returns the
                    // final value itself.
                    if (unwrapper != null) unwrapper.unwrap(reader, moshi, type) else moshi.adapter<Any?>(type).fromJson(reader)
                }
            }

        override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody> =
            Converter<Any?, RequestBody> { value ->
                moshi.adapter<Any?>(type).toJson(value).toRequestBody("application/json; charset=UTF-8".toMediaType())
            }
    }

    companion object {
        /** Setting: when set, every Retrofit built here goes to this address instead of the named one. */
        @JvmStatic
        var baseUrlOverride: String? = null

        @JvmStatic
        fun provideRetrofit(config: RetrofitProvider, baseUrl: String): Retrofit =
            config.buildRetrofit(baseUrl, 10_000L, 10_000L, 10_000L)
    }
}
