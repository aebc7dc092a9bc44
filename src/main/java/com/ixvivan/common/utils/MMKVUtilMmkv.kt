/*
 * Returns MMKV's default instance on each call, typed as Any?, so callers must cast it.
 */
package com.ixvivan.common.utils

import com.tencent.mmkv.MMKV

/**
 * Callable as MMKVUtilMmkv() through the function-type invoke operator.
 */
object MMKVUtilMmkv : () -> Any? {
    override operator fun invoke(): Any? {
        return MMKV.defaultMMKV()
    }
}
