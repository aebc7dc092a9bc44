/*
 * Binds WeatherHourly entries into item_weather_hour rows showing the hour, temperature and a
 * weather icon. The row at layout position 0 is labelled "现在" in a highlight colour. Other rows
 * show fxTime formatted by DateFormats.hourFormatter in dark grey. Both branches set the colour,
 * so recycled views never keep the wrong one.
 */
package app.list.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garbevo.langjing.R
import com.qweather.sdk.response.weather.WeatherHourly
import java.time.OffsetDateTime
import app.main.AssetUtils
import timeformat.DateFormats
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class WeatherHourlyAdapter : BaseQuickAdapter<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.item_weather_hour, parent)
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        val vh = holder as QuickViewHolder
        val data = item as WeatherHourly

        // fxTime must be an ISO-8601 offset date-time, otherwise OffsetDateTime.parse throws and
        // the bind fails.
        val time = OffsetDateTime.parse(data.fxTime).format(
            DateFormats.hourFormatter()
        )
        vh.setText(R.id.tv_temp,"${data.temp}°")

        if (vh.layoutPosition == 0) {
            val parseColor = Color.parseColor("#ffd93d")
            vh.getView<TextView>(R.id.tv_hour).setTextColor(parseColor)
            vh.setText(R.id.tv_hour,"现在")
        } else {
            val parseColor = Color.parseColor("#333333")
            vh.getView<TextView>(R.id.tv_hour).setTextColor(parseColor)
            vh.setText(R.id.tv_hour, time)
        }

        // 图标缺失时按时段选用夜间或白天的默认图标
        val bitmap = AssetUtils.loadAssetBitmap("weather_icon/${data.icon}.png")
        // The fallback is chosen by isNightTime on the formatted hour text, so it depends on the
        // format that hourFormatter produces.
        val icon = if (bitmap == null) {
            if (AssetUtils.isNightTime(time)) AssetUtils.loadAssetBitmap("weather_icon/150.png")
            else AssetUtils.loadAssetBitmap("weather_icon/100.png")
        } else {
            bitmap
        }

        vh.getView<ImageView>(R.id.iv_type).setImageBitmap(icon)
    }
}
