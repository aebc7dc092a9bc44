/*
 * Fields are nullable strings defaulting to null, so absent JSON keys still parse.
 */
package com.ixvivan.biz.data

data class OrderData(
    val orderNo: String? = null,
    val goodsName: String? = null,
    val amount: String? = null,
    val status: String? = null,
    val createTime: String? = null,
)
