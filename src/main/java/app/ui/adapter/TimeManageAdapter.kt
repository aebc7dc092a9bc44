package app.ui.adapter

import listadapter.ItemAdapter

import android.content.Context
import android.view.ViewGroup

import com.garbevo.langjing.R
import com.garbevo.langjing.bean.TimeManageBean
import listholder.BaseRecyclerViewHolder

class TimeManageAdapter : ItemAdapter<TimeManageBean, BaseRecyclerViewHolder>() {

    override fun onBindViewHolder(vh: BaseRecyclerViewHolder, position: Int, item: TimeManageBean?) {
        val mentorBean = item
        //快捷布局view的引用方法
        val helper = vh

        helper.layoutPosition
        helper.setText(R.id.tv_name, mentorBean?.name)
        // A null item or time renders as "null" before the minutes unit, since toString on null
        // yields "null".
        helper.setText(R.id.tv_time, mentorBean?.time.toString()+"分钟")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        return BaseRecyclerViewHolder(R.layout.item_time_manage, parent)
    }
}
