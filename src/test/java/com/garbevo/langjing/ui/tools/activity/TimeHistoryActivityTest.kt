/*
 * Checks the focus history screen against what is stored under "param_time_history". Each test
 * clears that key, writes a JSON list of days with the minutes of each session, and launches the
 * screen. It then reads the three total texts and the chart's per-day bar values and labels. The
 * radio buttons switch the chart between 7, 15 and 30 days, each range ending today.
 */
package com.garbevo.langjing.ui.tools.activity

import com.garbevo.langjing.idle
import com.garbevo.langjing.clearStore
import com.garbevo.langjing.utils.PrefsHelper
import history.dateFormat
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TimeHistoryActivityTest {

    @Before
    fun setUp() = clearStore("param_time_history")

    /**
     * Counts back by calendar days from now, so the date strings always match the day the test
     * runs. The default format is the one history entries are stored with.
     */
    private fun daysAgo(n: Int, format: SimpleDateFormat = dateFormat): String =
        format.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -n) }.time)

    /** Stores history as the run screen does: one entry per day with the minutes of each session. */
    private fun store(vararg days: Pair<Int, List<Int>>) = PrefsHelper.instance.storage().put("param_time_history",
        days.joinToString(",", "[", "]") { (ago, list) -> """{"date":"${daysAgo(ago)}","timeList":$list}""" })

    private fun launch(): ActivityController<TimeHistoryActivity> =
        Robolectric.buildActivity(TimeHistoryActivity::class.java).setup().also { idle() }

    private fun ActivityController<TimeHistoryActivity>.totals() =
        get().mViewBinding.let { listOf(it.tvTime, it.tvTimeType, it.tvNumber).map { v -> v.text.toString() } }

    /**
     * Copies the renderer's bar values into a list so they compare with listOf by value.
     */
    private fun ActivityController<TimeHistoryActivity>.chart() = get().mViewBinding.frameNewBase.renderer.barValues.toList()

    @Test
    fun totalsAndTheChartFollowTheChosenRange() {
        store(0 to listOf(25, 20), 3 to listOf(45), 20 to listOf(30))
        val c = launch()
        val b = c.get().mViewBinding
        // 120 minutes in 4 sessions.
        assertEquals(listOf("2.0", "小时", "4"), c.totals())
        // Oldest day on the left, today on the right, empty days as 0.
        assertEquals(listOf(0.0, 0.0, 0.0, 45.0, 0.0, 0.0, 45.0), c.chart())
        // The chart's top follows its largest day: today's 25 + 20 and the day 3 back both give
        // 45.
        assertEquals(45.0, b.frameNewBase.maxValue, 0.0)
        val labels = b.frameNewBase.renderer.labels
        assertEquals(listOf(daysAgo(6, SimpleDateFormat("MM-dd", Locale.getDefault())), daysAgo(0, SimpleDateFormat("MM-dd", Locale.getDefault()))),
            listOf(labels.first(), labels.last()))

        b.rbHalfMonth.performClick()
        assertEquals(15, c.chart().size)
        b.rbMonth.performClick()
        val month = c.chart()
        assertEquals(30, month.size)
        assertEquals(listOf(30.0, 45.0, 45.0), month.filter { it > 0 })
        // The entry from 20 days back lands at index 29 - 20 = 9, because today is the last of the
        // 30 bars.
        assertEquals(30.0, month[29 - 20], 0.0)
        b.rbWeek.performClick()
        assertEquals(7, c.chart().size)
    }

    @Test
    fun shortTotalsInMinutesAndNoHistoryShowsZeros() {
        val empty = launch()
        assertEquals(listOf("0", "分钟", "0"), empty.totals())
        assertEquals(List(7) { 0.0 }, empty.chart())
        empty.pause().stop().destroy()

        // Each store overwrites the key, and each launch reads it afresh.
        store(1 to listOf(59))
        // 59 minutes stays below an hour, so it is shown in minutes.
        assertEquals(listOf("59", "分钟", "1"), launch().totals())
        store(1 to listOf(59, 1))
        // One more minute makes 60, which switches to 1.0 hours across 2 sessions.
        assertEquals(listOf("1.0", "小时", "2"), launch().totals())
    }
}
