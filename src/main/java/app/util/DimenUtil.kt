/*
 * Converts dp to whole pixels with the system display density and rounds half up: 10dp at density
 * 2.75 gives 27.5 + 0.5 = 28.
 */
package app.util

import android.content.res.Resources

object DimenUtil {
    /** dp 转 px，按系统屏幕密度四舍五入 */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
