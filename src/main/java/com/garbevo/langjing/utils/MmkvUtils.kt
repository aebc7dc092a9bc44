/*
 * Process-wide MMKV holder: getInstance returns one lazily built object, and its first read of
 * mmkv initializes MMKV with the injected context before fetching the instance.
 */
package com.garbevo.langjing.utils

import android.content.Context
import com.tencent.mmkv.MMKV
import org.koin.core.component.KoinComponent

/**
 * 持有 MMKV 默认实例，首次使用时以 Koin 中的 Context 初始化 MMKV
 */
class MmkvUtils private constructor() : KoinComponent {

    private val context by lazy(MMKVUtilsInjectedContext(this))

    val mmkv: MMKV by lazy {
        MMKV.initialize(context as Context)
        MMKVUtilsMmkv()!!
    }

    companion object {
        private val sInstance by lazy { MmkvUtils() }

        @JvmStatic
        fun getInstance(): MmkvUtils = sInstance
    }
}
