/*
 * Writes string values through a new Storage wrapper on each storage() call, each wrapping the one
 * MMKV instance, whose first use initializes MMKV.
 */
package com.garbevo.langjing.utils

import com.tencent.mmkv.MMKV

/**
 * 键值存储入口，写入与 MmkvUtils 读取的是同一个 MMKV 实例
 */
class PrefsHelper private constructor() {

    fun storage(): Storage = Storage(MmkvUtils.getInstance().mmkv)

    class Storage(private val mmkv: MMKV) {
        fun put(key: String, value: String) {
            mmkv.encode(key, value)
        }
    }

    companion object {
        val instance: PrefsHelper by lazy { PrefsHelper() }
    }
}
