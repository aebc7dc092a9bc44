/*
 * Retrofit GET with a full URL per call. Map entries become query parameters and headers, and the
 * raw body comes back unparsed with its status.
 */
package com.ixvivan.common.net

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** 通用 GET：完整地址 + 查询参数 + 请求头，原样返回响应体。 */
interface SimpleRequestApi {
    @GET
    suspend fun get(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): Response<ResponseBody>
}
