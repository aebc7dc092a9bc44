package com.ixvivan.common.net

/** HTTP 请求失败 */
@PublishedApi
internal class SimpleHttpException(
    val statusCode: Int,
    val body: String
) : Exception("HTTP $statusCode")
