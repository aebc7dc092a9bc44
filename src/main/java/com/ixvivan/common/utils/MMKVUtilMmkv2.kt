package com.ixvivan.common.utils

import com.tencent.mmkv.MMKV

/**
 * Callable as MMKVUtilMmkv2() through the function-type invoke operator.
 */
object MMKVUtilMmkv2 : () -> Any? {
    override operator fun invoke(): Any? {
        return MMKV.g()
    }
}
