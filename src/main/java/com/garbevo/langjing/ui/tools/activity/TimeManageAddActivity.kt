/*
 * Lets the user name a focus session and set its length, either by tapping one of six preset
 * minute values in a three-column grid or by typing a number. Tapping a preset marks it selected
 * in TimeSelectAdapter and copies its value into etTime, so that field is the only one read on
 * save. Saving checks both fields, puts the new TimeManageBean first in the list from
 * AppUtils.loadTimeManageBeans(), writes the whole list as Moshi JSON under "param_time_manage"
 * and closes the screen.
 */
package com.garbevo.langjing.ui.tools.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.garbevo.langjing.bean.TimeManageBean
import com.garbevo.langjing.databinding.ActivityTimeManageAddBinding
import com.garbevo.langjing.utils.PrefsHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.base.BaseActivity
import org.koin.java.KoinJavaComponent
import app.ui.AppUtils
import app.ui.adapter.TimeSelectAdapter
import app.util.ToastUtil

class TimeManageAddActivity : BaseActivity<ActivityTimeManageAddBinding>() {

    private val adapter by lazy { TimeSelectAdapter() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        BizUtils.initPage(this)
        setupRecycler()
        mViewBinding.tvSave.setOnClickListener { saveTimeManage() }
    }

    private fun setupRecycler() {
        mViewBinding.recycler.layoutManager = GridLayoutManager(this, 3)
        mViewBinding.recycler.adapter = adapter
        adapter.setOnItemClickListener { itemAdapter, view, position ->
            if (adapter.selectedPosition == position) {
                return@setOnItemClickListener
            }
            val item = itemAdapter.getItem(position) as Int
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            mViewBinding.etTime.setText(item.toString())
        }
        val list = mutableListOf<Int>()
        list.add(5)
        list.add(15)
        list.add(20)
        list.add(25)
        list.add(30)
        list.add(35)
        // 初始不选中，第一项也能点选
        adapter.selectedPosition = -1
        adapter.submitList(list)
    }


    @OptIn(ExperimentalStdlibApi::class)
    private fun saveTimeManage() {
        val name = mViewBinding.etName.text.toString()
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入专注名称")
            return
        }
        // empty or non-numeric input counts as no duration
        val time = mViewBinding.etTime.text.toString().toIntOrNull() ?: 0
        // Zero and negative values are refused as well; for example, "-5" parses to -5 and is
        // rejected.
        if (time <= 0) {
            ToastUtil.show("请输入专注时长")
            return
        }
        val list = AppUtils.loadTimeManageBeans()
        // Index 0 puts the newest entry first, and the whole list is written back over the stored
        // JSON.
        list.add(0, TimeManageBean(name, time))
        val moshi: Moshi = KoinJavaComponent.get(Moshi::class.java)
        val json = moshi.adapter<ArrayList<TimeManageBean>>().toJson(list)
        PrefsHelper.instance.storage().put("param_time_manage", json)
        finish()
    }
}
