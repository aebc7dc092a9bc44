/*
 * Binds WeatherDaily forecast days into item_weather_7_day rows. Each row gets a day label, a
 * min–max temperature line and an icon bitmap loaded from assets by the day's icon code. The label
 * is "今天" when fxDate equals today's date formatted as yyyy-MM-dd. Otherwise it is the weekday
 * name found by parsing fxDate.
 */
package app.list.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.garbevo.langjing.R
import com.qweather.sdk.response.weather.WeatherDaily
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.main.AssetUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class WeatherDailyAdapter : BaseQuickAdapter<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.item_weather_7_day, parent)
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        val vh = holder as QuickViewHolder
        val data = item as WeatherDaily
        var result = ""
        val fxDate: String = data.fxDate
        // This compares formatted strings, so an fxDate with any other layout or padding never
        // counts as today. Any exception here leaves isToday false.
        val isToday = try {
            val now = System.currentTimeMillis()
            val date = try {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(now))
            } catch (e: Exception) {
                ""
            }
            fxDate == date
        } catch (e: Exception) {
            false
        }
        if (isToday) {
            vh.setText(R.id.tv_time,"今天")
        } else {
            // If parsing throws, result stays empty and tv_time is set to "", so a recycled row
            // never keeps an old label.
            try {
                // 使用 SimpleDateFormat 将字符串解析为 Date 对象
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date = sdf.parse(data.fxDate)

                // 使用 Calendar 获取周日期值
                val calendar = Calendar.getInstance()
                calendar.time = date!!

                // Calendar.DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), and each value maps
                // to its Chinese short weekday name.
                result = when (calendar.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.MONDAY -> "周一"
                    Calendar.TUESDAY -> "周二"
                    Calendar.WEDNESDAY -> "周三"
                    Calendar.THURSDAY -> "周四"
                    Calendar.FRIDAY -> "周五"
                    Calendar.SATURDAY -> "周六"
                    Calendar.SUNDAY -> "周日"
                    else -> ""
                }
            } catch (e: Exception) {
            }

            vh.setText(R.id.tv_time, result)
        }

        // Builds "min°  max°" with two spaces, so tempMin "12" and tempMax "20" give "12°  20°".
        vh.setText(R.id.tv_temp, data.tempMin + "°  " + data.tempMax + "°")
        // The path is weather_icon/<iconDay>.png. Unlike the hourly adapter, no fallback icon is
        // chosen here.
        val loadAssetBitmap = AssetUtils.loadAssetBitmap("weather_icon/" + data.iconDay + ".png")
        val viewByID = vh.getView<ImageView>(R.id.ivImg)
        viewByID.setImageBitmap(loadAssetBitmap)
    }
}
