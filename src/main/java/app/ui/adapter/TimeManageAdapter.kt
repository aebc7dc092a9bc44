/*
 * Binds each TimeManageBean into an item_time_manage row, showing its name and its time with the
 * minutes suffix.
 */
package app.ui.adapter

import com.chad.library.adapter4.BaseQuickAdapter

import android.content.Context
import android.view.ViewGroup

import com.garbevo.langjing.R
import com.garbevo.langjing.bean.TimeManageBean
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TimeManageAdapter : BaseQuickAdapter<TimeManageBean, QuickViewHolder>() {

    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: TimeManageBean?) {
        helper.setText(R.id.tv_name, item?.name)
        // A null item or time gives the text "null分钟", because Kotlin's toString on a null
        // receiver returns "null".
        helper.setText(R.id.tv_time, item?.time.toString()+"分钟")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_time_manage, parent)
    }
}
