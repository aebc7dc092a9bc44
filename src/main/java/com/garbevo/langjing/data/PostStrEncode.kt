package com.garbevo.langjing.data

import java.net.URLEncoder

/**
 * 对源字符串做 URL 编码, 参数: `text`(要编码的字符串)
 */
internal suspend fun postStrEncode(text: String): String {
    // Form-style encoding: "a b" becomes "a+b", and non-ASCII becomes UTF-8 percent escapes.
    return URLEncoder.encode(text, "UTF-8")
}
