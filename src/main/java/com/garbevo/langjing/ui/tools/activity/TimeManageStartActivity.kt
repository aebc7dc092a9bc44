/*
 * Runs one focus countdown for the TimeManageBean passed in the "item" extra and records how long
 * the user focused. The start button acts as a toggle. With no timer, it starts an
 * ActivityCountDownTimer for the bean's minutes and records the start time in elapsed realtime.
 * Once a timer exists, the button asks for confirmation to stop early. Stopping cancels the timer
 * and passes the whole minutes elapsed to saveHistory. saveHistory adds them to today's entry in
 * the JSON list stored under "param_time_history" and shows a result dialog whose button closes
 * the screen. onDestroy cancels any running timer.
 */
package com.garbevo.langjing.ui.tools.activity

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.garbevo.langjing.R
import dsl.bindDialog
import history.TimeHistoryUtils
import timer.ActivityCountDownTimer
import com.garbevo.langjing.bean.TimeHistoryBean
import com.garbevo.langjing.bean.TimeManageBean
import com.garbevo.langjing.databinding.ActivityTimeManageStartBinding
import com.garbevo.langjing.databinding.DialogDefBinding
import com.garbevo.langjing.utils.PrefsHelper
import com.noober.background.drawable.DrawableCreator
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.ixvivan.common.base.BaseActivity
import com.ixvivan.common.dialog.BaseDialog
import org.koin.java.KoinJavaComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeManageStartActivity : BaseActivity<ActivityTimeManageStartBinding>() {

    private var bean: TimeManageBean? = null
    private var startedAt = 0L

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        bean = intent.extras?.getParcelable("item")
        // bean!! throws if the extra is missing, so this screen needs it; the label shows the full
        // length, for example 25 as "25：00".
        mViewBinding.tvTime.text = "${bean!!.time}：00"
        mViewBinding.tvStart.setOnClickListener {
            if (countDownTimer!=null){
                showStopDialog()
            }else{
                startTimer()
            }
        }
    }

    private fun startTimer() {
        if (countDownTimer == null) {
            // Minutes become milliseconds, for example 25 × 60000 = 1,500,000; a null time gives a
            // zero-length timer.
            countDownTimer = ActivityCountDownTimer(
                ((bean?.time ?: 0) * 60000).toLong(),
                this
            ).start()
            // elapsedRealtime is monotonic and ignores wall-clock changes, so the minutes computed
            // on an early stop are not thrown off by clock changes.
            startedAt = SystemClock.elapsedRealtime()
        }
        val selector = DrawableCreator.Builder().setGradientAngle(0).setCornersRadius(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50f,
                Resources.getSystem().displayMetrics
            )
        )
            .setGradientColor(Color.parseColor("#E85D4E"), Color.parseColor("#FF0000"))
            .build()
        mViewBinding.tvStart.background = selector
        mViewBinding.tvStart.text = "结束计时"
    }

    private fun showStopDialog() {
        BaseDialog.showDialog(this, bindDialog<DialogDefBinding> {
            layoutRes = R.layout.dialog_def
            widthRatio = 0.8f
            dimAmount = 0.6f
            gravity = Gravity.CENTER
            onBind = { binding: DialogDefBinding, dialog: Dialog ->
                binding.tvTitle.text = "温馨提示"
                binding.tvContent.text = "确定要提前结束计时吗？"
                binding.tvCancel.setOnClickListener {
                    dialog.dismiss()
                }
                binding.tvSubmit.setOnClickListener {
                    // saveHistory stores the whole minutes focused so far and opens its own dialog.
                    // This dialog is then dismissed.
                    countDownTimer?.cancel()
                    // Integer division truncates: 150,000 ms elapsed gives 2 minutes, and anything
                    // under one minute gives 0.
                    saveHistory(((SystemClock.elapsedRealtime() - startedAt) / 60000).toInt())
                    dialog.dismiss()
                }
            }
        })
    }


    /**
     * Turns milliseconds into mm:ss, for example 125,000 ms becomes "02:05"; minutes are not
     * capped at 59, so 3,600,000 ms gives "60:00".
     */
    fun formatTime(ms: Long): String {
        val second = ms/1000
        val min = second/60
        val sec = second% 60
        return String.format("%02d:%02d", min, sec)
    }


    private var countDownTimer:CountDownTimer?=null

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun saveHistory(time: Int = bean!!.time!!){
        val allList = TimeHistoryUtils.loadHistory()
        val now = System.currentTimeMillis()
        val day = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(now))
        } catch (e: Exception) {
            ""
        }
        // Today's entry is matched by its yyyy-MM-dd string; a new day's entry is inserted at the
        // front of the list.
        val today = allList.firstOrNull { it.date == day }
        if (today == null) {
            // 今天还没有历史记录，新增
            allList.add(0, TimeHistoryBean(day, listOf(time)))
        } else {
            // 已有今天，追加新时间
            val newTimeList = (today.timeList ?: mutableListOf()).toMutableList()
            newTimeList.add(time)
            val updated = today.copy(timeList = newTimeList)
            allList[allList.indexOf(today)] = updated
        }
        val moshi: Moshi = KoinJavaComponent.get(Moshi::class.java)
        val json = moshi.adapter<MutableList<TimeHistoryBean>>().toJson(allList)
        PrefsHelper.instance.storage().put("param_time_history", json)
        BaseDialog.showDialog(this, bindDialog<DialogDefBinding> {
            layoutRes = R.layout.dialog_def
            widthRatio = 0.8f
            dimAmount = 0.6f
            gravity = Gravity.CENTER
            onBind = { binding: DialogDefBinding, dialog: Dialog ->
                binding.tvTitle.text = "温馨提示"
                binding.tvContent.text = if (time < bean!!.time!!) "已提前结束，本次专注${time}分钟" else "恭喜您，专注训练已完成！"
                binding.tvCancel.visibility = View.GONE
                binding.tvSubmit.setOnClickListener {
                    dialog.dismiss()
                    // Closing the activity right after the dialog ends the countdown screen once
                    // the result has been acknowledged.
                    finish()
                }
            }
        })
    }

}
