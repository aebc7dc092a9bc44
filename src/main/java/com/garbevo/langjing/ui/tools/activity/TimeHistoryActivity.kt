/*
 * Shows time usage over recent days as a bar chart, together with totals across all stored
 * history. loadHistory reads every stored record, fills a gap-free run of days ending today, with
 * zero for days that have no record, and feeds counts and MM-dd labels to the chart renderer. The
 * radio group reloads the chart for 7, 15 or 30 days, while the total count and duration are
 * worked out once at creation.
 */
package com.garbevo.langjing.ui.tools.activity

import android.os.Bundle
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.TimeHistoryBean
import com.garbevo.langjing.databinding.ActivityTimeHistoryBinding
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.base.BaseActivity
import history.dateFormat
import history.loadAll
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

class TimeHistoryActivity : BaseActivity<ActivityTimeHistoryBinding>() {

    private fun loadHistory(days: Int) {
        val allHistory = loadAll()
        // If two records share a date, the later one in the list wins.
        val historyMap = allHistory.associateBy { it.date }

        // 构建最近 days 天的连续数据，缺失补0
        val dateList = mutableListOf<TimeHistoryBean>()
        // Starts at today and steps back one day per pass, so days = 7 covers today and the six
        // days before it.
        val calendar = java.util.Calendar.getInstance()
        repeat(days) {
            val dateStr = dateFormat.format(calendar.time)
            val bean = historyMap[dateStr] ?: TimeHistoryBean(dateStr, emptyList())
            dateList.add(bean)
            calendar.add(java.util.Calendar.DAY_OF_YEAR, -1)
        }
        // 图表按时间先后，最早一天在左
        dateList.reverse()

        // 转换为图表数据（转换为 MM-dd 格式）
        val countsList = dateList.map {
            (if (it.timeList.isNullOrEmpty()) 0 else it.timeList.sumOf { i -> i }).toDouble()
        }
        val datesList = dateList.map {
            val dateStr = it.date!!
            try {
                // Dates that don't parse as yyyy-MM-dd get an empty label instead of breaking the
                // chart.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr)
                val shortFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
                shortFormat.format(date)!!
            } catch (e: Exception) {
                ""
            }
        }

        // ========== 设置图表 ==========
        with(mViewBinding.frameNewBase) {
            values = countsList
            // Sets the chart's top value; if every day is zero this is 0.0.
            maxValue = Collections.max(countsList)
            renderer.barValues.clear()
            renderer.barValues.addAll(countsList)
            renderer.labels = datesList
            // The renderer's bar values are cleared and refilled, then laid out again before the
            // grow animation replays, so switching ranges redraws from scratch.
            renderer.relayout()
            renderer.growAnimator.start()
        }
    }

    /**
     * 格式化时长：<60分钟显示分钟数，>=60分钟显示小时数（一位小数）
     */
    fun formatDuration(minutes: Int): String {
        // For example, 59 gives "59" and 90 gives "1.5".
        return if (minutes < 60) {
            minutes.toString()
        } else {
            "%.1f".format(minutes / 60.0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        BizUtils.initPage(this)

        //默认加载7天数据
        loadHistory(7)
        //切换日期范围刷新数据
        mViewBinding.rgDateSelect.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_week) {
                loadHistory(7)
            } else if (checkedId == R.id.rb_half_month) {
                loadHistory(15)
            } else if (checkedId == R.id.rb_month) {
                loadHistory(30)
            }
        }

        val allHistory = loadAll()
        var allCount = 0
        var allDuration = 0
        for (bean in allHistory) {
            // The count is the number of timeList entries across all dates, and the duration is
            // their sum in minutes.
            allCount += bean.timeList!!.size
            allDuration += bean.timeList.sumOf { i -> i }
        }
        mViewBinding.tvTime.text = formatDuration(allDuration)
        // The unit label uses the same 60-minute threshold as formatDuration, so 90 shows as "1.5"
        // with hours.
        mViewBinding.tvTimeType.text = if (allDuration < 60) "分钟" else "小时"
        mViewBinding.tvNumber.text = "${allCount}"
    }
}
