package units

import android.content.res.Resources

/** dp 转 px（四舍五入） */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
