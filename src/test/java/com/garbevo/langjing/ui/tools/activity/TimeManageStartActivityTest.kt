/*
 * Runs the focus countdown screen on Robolectric's paused main looper. A timer bean with a number
 * of minutes is passed in the intent, the start text toggles the countdown, and the fake clock is
 * moved forward so the ticks run. Finished or ended sessions are read back with
 * TimeHistoryUtils.loadHistory. The dialog that follows is found with shownDialog and closed
 * through its buttons. Each test clears "param_time_history" first, so it sees only what it
 * stores.
 */
package com.garbevo.langjing.ui.tools.activity

import com.garbevo.langjing.idle
import com.garbevo.langjing.shownDialog
import com.garbevo.langjing.clearStore
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.TimeHistoryBean
import com.garbevo.langjing.bean.TimeManageBean
import com.garbevo.langjing.utils.PrefsHelper
import history.TimeHistoryUtils
import history.dateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TimeManageStartActivityTest {

    @Before
    fun setUp() = clearStore("param_time_history")

    private fun launch(minutes: Int): ActivityController<TimeManageStartActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), TimeManageStartActivity::class.java)
            .putExtra("item", TimeManageBean("读书", minutes))
        return Robolectric.buildActivity(TimeManageStartActivity::class.java, intent).setup().also { idle() }
    }

    /** Moves the fake clock in 100 ms steps, so each timer tick runs at its own time. */
    private fun advance(seconds: Double) = repeat((seconds * 10).toInt()) {
        // (seconds × 10).toInt() steps: 20.5 s makes 205 steps of 100 ms, and any part below 0.1 s
        // is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun ActivityController<TimeManageStartActivity>.dialogText(): String? =
        get().shownDialog()?.findViewById<TextView>(R.id.tv_content)?.text?.toString()

    /**
     * Fails the test when no dialog or button is shown, then idles so the click's effects have run
     * before the next check.
     */
    private fun ActivityController<TimeManageStartActivity>.press(id: Int) {
        get().shownDialog()!!.findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * A getter, so the date is taken anew at each use rather than once when the test object is
     * built.
     */
    private val today get() = dateFormat.format(Date())

    @Test
    fun countdownRunsOutSavesTheSessionAndShowsCompletion() {
        val c = launch(1)
        val b = c.get().mViewBinding
        // Before starting, the full minutes show with a full-width colon; once running, the time
        // shows as mm:ss.
        assertEquals("1：00", b.tvTime.text.toString())
        b.tvStart.performClick()
        assertEquals("结束计时", b.tvStart.text.toString())
        // 39.5 s left shows whole seconds.
        advance(20.5)
        assertEquals("00:39", b.tvTime.text.toString())

        // 20.5 + 40 = 60.5 s, past the one minute, so the countdown has ended.
        advance(40.0)
        idle()
        assertEquals("00:00", b.tvTime.text.toString())
        // The finished session saves its full 1 minute under today.
        assertEquals(listOf(TimeHistoryBean(today, listOf(1))), TimeHistoryUtils.loadHistory())
        assertEquals("恭喜您，专注训练已完成！", c.dialogText())
        // The completion dialog offers only the confirm button.
        assertEquals(View.GONE, c.get().shownDialog()!!.findViewById<View>(R.id.tv_cancel)!!.visibility)
        c.press(R.id.tv_submit)
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun earlyEndAsksFirstSavesOnceAndSameDayAppends() {
        // An older day's entry is stored as JSON before the screen opens.
        PrefsHelper.instance.storage().put("param_time_history", """[{"date":"2020-01-01","timeList":[5]}]""")
        val c = launch(25)
        val b = c.get().mViewBinding
        b.tvStart.performClick()
        // 150 s is two and a half minutes of the 25.
        advance(150.0)

        b.tvStart.performClick()
        idle()
        assertEquals("确定要提前结束计时吗？", c.dialogText())
        c.press(R.id.tv_cancel)
        assertNull(c.get().shownDialog())
        // Cancelling keeps the countdown going and saves nothing, so only the older entry is
        // there.
        assertEquals(1, TimeHistoryUtils.loadHistory().size)

        b.tvStart.performClick()
        idle()
        c.press(R.id.tv_submit)
        // Two and a half minutes into 25 count as the 2 whole minutes focused, not as a finished session.
        assertEquals("已提前结束，本次专注2分钟", c.dialogText())
        // Today's new entry comes before the older day's.
        val saved = listOf(TimeHistoryBean(today, listOf(2)), TimeHistoryBean("2020-01-01", listOf(5)))
        assertEquals(saved, TimeHistoryUtils.loadHistory())
        // The stopped countdown must not run on and save the session a second time.
        advance(30 * 60.0)
        idle()
        assertEquals(saved, TimeHistoryUtils.loadHistory())
        c.press(R.id.tv_submit)
        assertTrue(c.get().isFinishing)
        c.pause().stop().destroy()

        // A second session on the same day joins today's entry.
        val next = launch(1)
        next.get().mViewBinding.tvStart.performClick()
        advance(61.0)
        idle()
        // 61 s finishes the one-minute session, and its 1 is added after the earlier 2 in today's
        // entry.
        assertEquals(listOf(TimeHistoryBean(today, listOf(2, 1)), TimeHistoryBean("2020-01-01", listOf(5))),
            TimeHistoryUtils.loadHistory())
    }
}
