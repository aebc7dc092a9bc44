/*
 * Declares the Retrofit endpoints; each plain suspend call returns the unwrapped data or throws on
 * failure. UserManager.login sends the WeChat code to user/login as the map {code: authCode}.
 */
package com.ixvivan.biz.api

import com.ixvivan.biz.data.OrderData
import com.ixvivan.biz.data.ProtocolData
import com.ixvivan.biz.data.UserData
import com.ixvivan.biz.data.VipGoods
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/** 业务接口（响应外壳由 HttpClientConfig 的 ResponseUnwrapper 拆掉，这里只声明 data 的类型） */
interface XHApi {
    /**
     * Read at startup by XHSplashActivity into AppConfig.protocolData.
     */
    @GET("app/protocol")
    suspend fun protocol(): ProtocolData

    /** 用第三方登录的授权码换取登录态 */
    @POST("user/login")
    suspend fun login(@Body body: Map<String, String>): UserData

    /** 上传图片，返回图片地址 */
    @Multipart
    @POST("user/upload")
    suspend fun upload(@Part file: MultipartBody.Part): String

    /**
     * Its result can go to UserManager.saveUser, which keeps the stored token when token is empty.
     */
    @POST("user/update")
    suspend fun updateUserInfo(@Body body: Map<String, String>): UserData

    /**
     * page is sent as a query parameter, e.g. page 2 requests order/list?page=2.
     */
    @GET("order/list")
    suspend fun orderList(@Query("page") page: Int): List<OrderData>

    @GET("vip/goods")
    suspend fun vipGoods(): List<VipGoods>

    /** 下单，返回订单 */
    @POST("vip/order")
    suspend fun createOrder(@Body body: Map<String, String>): OrderData

    /** Response: these answer data null, which Retrofit refuses as a plain suspend result. */
    @POST("app/feedback")
    suspend fun feedback(@Body body: Map<String, String>): Response<Any?>

    /**
     * Returns Response like feedback, so HTTP errors don't throw and the caller must check
     * isSuccessful, as FeedBackFragment does.
     */
    @POST("app/complaint")
    suspend fun complaint(@Body body: Map<String, String>): Response<Any?>
}
