/*
 * Reverse-geocodes a latitude and longitude with one GET to geocoderUrl. The parsed bean goes to
 * GetAddressInfoOnSuccess and any error goes to GetAddressInfoOnError, each of which wraps the
 * caller's callback.
 */
package com.garbevo.langjing.data

import com.ixvivan.common.net.SimpleRequest

/**
 * 逆地理编码（天地图 geocoder）：经纬度转地址
 */
object AddressInfoData {

    /** 逆地理编码服务地址，测试可指向本地替身 */
    @JvmStatic
    var geocoderUrl = "http://api.tianditu.gov.cn/geocoder"

    /** 服务密钥 tk */
    @JvmStatic
    var key = ""

    /**
     * 查询地址，成功回调 result，失败或状态非 "0" 回调 null
     */
    suspend fun getAddressInfo(lat: Double, lng: Double, onResult: (ReGeoCodeResult?) -> Unit) {
        // The query object puts longitude first, and the text goes through postStrEncode before it
        // joins the URL.
        val postStr = postStrEncode("{'lon':$lng,'lat':$lat,'ver':1}")
        val bean = try {
            // The cast sits inside the try, so a failed cast is reported the same way as a failed
            // request.
            SimpleRequest("$geocoderUrl?postStr=$postStr&type=geocode&tk=$key")
                .execute(ReGeoCodeBean::class.java) as ReGeoCodeBean
        } catch (e: Exception) {
            // Every failure reports code -1 with the exception message and returns, so the success
            // path never runs after an error.
            GetAddressInfoOnError(onResult)(-1, e.message ?: "")
            return
        }
        GetAddressInfoOnSuccess(onResult)(bean)
    }
}
