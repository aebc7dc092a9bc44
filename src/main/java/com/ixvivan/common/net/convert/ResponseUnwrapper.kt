package com.ixvivan.common.net.convert

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * 从 JSON 响应中提取数据。
 */
interface ResponseUnwrapper {
    /**
     * 从 JSON 中解析数据。
     *
     * @param reader 读取响应的 JsonReader
     * @param moshi  可用于解析底层类型的 Moshi 实例
     * @param type   目标数据的 [Type]
     * @return 解析结果
     */
    fun unwrap(reader: com.squareup.moshi.JsonReader, moshi: Moshi, type: Type): Any?
}
