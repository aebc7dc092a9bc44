/*
 * Holds only ScaleType; the order of its constants matters because they are mapped by ordinal.
 */
package com.ixvivan.common.utils

object GlideUtils {
    /** 图片缩放方式，按 ordinal 对应 CenterCrop / CenterInside / FitCenter / 不变换 */
    enum class ScaleType {
        CENTER_CROP,
        CENTER_INSIDE,
        FIT_CENTER,
        NONE,
    }
}
