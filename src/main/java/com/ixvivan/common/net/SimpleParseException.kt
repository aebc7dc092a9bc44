package com.ixvivan.common.net

/** JSON 解析失败，携带原始 JSON 响应以便排查 */
@PublishedApi
internal class SimpleParseException(
    val rawJson: String,
    cause: Exception
) : Exception(cause)
