/*
 * Shows a list of minute values as item_time_manage_add chips. The chip whose layout position
 * equals selectedPosition gets a coral rounded background with white text, and every other chip
 * gets a white rounded background with dark grey text.
 */
package app.ui.adapter

import com.chad.library.adapter4.BaseQuickAdapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import com.garbevo.langjing.R
import com.noober.background.drawable.DrawableCreator
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TimeSelectAdapter : BaseQuickAdapter<Int, QuickViewHolder>() {

    /**
     * Layout position of the highlighted chip, the first by default. Changing it affects only rows
     * bound afterwards, so the old and new rows must be rebound to move the highlight.
     */
    var selectedPosition = 0;

    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: Int?) {
        helper.setText(R.id.tv_time, item.toString() + "分钟")

        // The 10dp corner radius is converted with the system display metrics, so it scales with
        // device density.
        val drawable = if (helper.layoutPosition == selectedPosition) {
            DrawableCreator.Builder()
                .setCornersRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics))
                .setSolidColor(Color.parseColor("#FF8375")).build()
        } else {
            DrawableCreator.Builder()
                .setCornersRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics))
                .setSolidColor(Color.WHITE).build()
        }
        (helper.getView(R.id.tv_time) as TextView).background = drawable

        val textColor = if(helper.layoutPosition == selectedPosition){
            Color.WHITE
        }else{
            Color.parseColor("#333333")
        }
        (helper.getView(R.id.tv_time) as TextView).setTextColor(textColor)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_time_manage_add, parent)
    }
}
