/*
 * Provides app-wide helpers that decode a bitmap from the assets folder and decide whether an
 * "HH:mm" style time string falls at night, using an application Context supplied lazily by Koin.
 */
package app.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException
import java.io.InputStream

object AssetUtils : KoinComponent {

    val appContext: Lazy<Context> = inject()
    /**
     * Resolved from Koin on first access, so a Context must already be registered before
     * loadAssetBitmap is first called.
     */
    private val context by appContext

    /**
     * 从 assets 目录加载 Bitmap
     * @param assetsPath assets 下相对路径
     */
    fun loadAssetBitmap(assetsPath: String): Bitmap? {
        val assetManager = context.assets
        var inputStream: InputStream? = null
        var bitmap: Bitmap? = null

        try {
            inputStream = assetManager.open(assetsPath)
            // Both an IOException from open and undecodable data leave bitmap null, so callers
            // must handle a null result.
            bitmap = BitmapFactory.decodeStream(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                // ignore
            }
        }
        return bitmap
    }

    /**
     * 根据时间中的小时判断是否为夜晚（6 点到 18 点之前为白天）
     * @param time 时间，例如 "06:00"
     * @return true 夜晚，false 白天
     */
    fun isNightTime(time: String): Boolean {

        return try {
            val hour = time.split(":")[0].toInt()

            // Hours 6 through 17 count as day: "05:30" gives 5, night; "18:00" gives 18, night;
            // "12" with no colon still parses to 12, day.
            !(hour in 6..17)
        } catch (e: Exception) {
            // 容错：解析异常时默认当作白天
            false
        }
    }
}
