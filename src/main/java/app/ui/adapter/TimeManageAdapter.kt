package app.ui.adapter

import com.chad.library.adapter4.BaseQuickAdapter

import android.content.Context
import android.view.ViewGroup

import com.garbevo.langjing.R
import com.garbevo.langjing.bean.TimeManageBean
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TimeManageAdapter : BaseQuickAdapter<TimeManageBean, QuickViewHolder>() {

    override fun onBindViewHolder(vh: QuickViewHolder, position: Int, item: TimeManageBean?) {
        val mentorBean = item
        //快捷布局view的引用方法
        val helper = vh

        helper.layoutPosition
        helper.setText(R.id.tv_name, mentorBean?.name)
        // A null item or time renders as "null" before the minutes unit, since toString on null
        // yields "null".
        helper.setText(R.id.tv_time, mentorBean?.time.toString()+"分钟")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_time_manage, parent)
    }
}
