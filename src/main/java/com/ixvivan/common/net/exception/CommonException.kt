/*
 * Parcelable runtime exception with an integer code; getMessageOrEmpty returns an empty string
 * when the message is null.
 */
package com.ixvivan.common.net.exception

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 通用异常，携带错误码与错误信息
 */
@Parcelize
open class CommonException(val code: Int, override val message: String?) : RuntimeException(message), Parcelable {

    fun getMessageOrEmpty():String{
        return message ?: ""
    }
}
