/*
 * Returns MMKV's default instance, or null, each time it is invoked.
 */
package com.garbevo.langjing.utils

import com.tencent.mmkv.MMKV

internal object MMKVUtilsMmkv : Function0<MMKV?> {

        override fun invoke(): MMKV? = MMKV.defaultMMKV()
    }
