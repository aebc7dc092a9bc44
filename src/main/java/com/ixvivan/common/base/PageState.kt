package com.ixvivan.common.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 状态信息
 *
 * @property type 状态
 * @property msg  消息，eg: 错误提示
 * @property error 异常，eg: 明确类型的错误
 */
@Parcelize
data class PageState(
    val type: PageStateType = PageStateType.NORMAL,
    val msg: String = "",
    val error: String? = null,
) : Parcelable
