/*
 * Checks the screen that adds a focus timer. Six preset minute chips fill the minutes field.
 * Saving checks the name and minutes, stores the new timer at the head of the saved list and
 * closes the screen. The fixed w360dp-h720dp size keeps the layout the same on every run, and
 * chip() expects a laid-out holder at each of the six positions.
 */
package com.garbevo.langjing.ui.tools.activity

import com.garbevo.langjing.idle
import com.garbevo.langjing.clearStore
import com.garbevo.langjing.clickUp
import android.graphics.Color
import android.widget.TextView
import app.ui.AppUtils
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.TimeManageBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import storage.saveTimeManageBeans

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class TimeManageAddActivityTest {

    @Before
    fun setUp() = clearStore("param_time_manage")

    private fun launch(): ActivityController<TimeManageAddActivity> =
        Robolectric.buildActivity(TimeManageAddActivity::class.java).setup().also { idle() }

    /**
     * The !! marks fail the test when a chip is not laid out or has no tv_time.
     */
    private fun ActivityController<TimeManageAddActivity>.chip(position: Int): TextView =
        get().mViewBinding.recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tv_time)!!

    @Test
    fun presetChipFillsMinutesAndSaveStoresTheTimerFirst() {
        saveTimeManageBeans(listOf(TimeManageBean("读书", 25)))
        val c = launch()
        val b = c.get().mViewBinding
        assertEquals(listOf("5分钟", "15分钟", "20分钟", "25分钟", "30分钟", "35分钟"), (0 until 6).map { c.chip(it).text.toString() })

        // Nothing is selected at first, so the first chip can be picked; then another.
        clickUp(c.chip(0))
        idle()
        assertEquals("5", b.etTime.text.toString())
        clickUp(c.chip(4))
        idle()
        assertEquals("30", b.etTime.text.toString())
        // The picked chip turns white and the one picked before it returns to #333333, so only one
        // chip shows as selected.
        assertEquals(listOf(Color.WHITE, Color.parseColor("#333333")), listOf(c.chip(4), c.chip(0)).map { it.currentTextColor })

        b.etName.setText("冥想")
        b.tvSave.performClick()
        // A valid save finishes the screen.
        assertTrue(c.get().isFinishing)
        // The new timer is stored before the one saved earlier.
        assertEquals(listOf(TimeManageBean("冥想", 30), TimeManageBean("读书", 25)), AppUtils.loadTimeManageBeans())
    }

    @Test
    fun saveNeedsANameAndPositiveWholeMinutes() {
        val c = launch()
        val b = c.get().mViewBinding
        // The name is checked first: with both fields empty, only the name toast shows.
        b.tvSave.performClick()
        assertEquals("请输入专注名称", ShadowToast.getTextOfLatestToast())

        b.etName.setText("读书")
        for (minutes in listOf("", "0")) {
            // Resetting makes sure the toast read next comes from this click.
            ShadowToast.reset()
            b.etTime.setText(minutes)
            b.tvSave.performClick()
            assertEquals("minutes '$minutes'", "请输入专注时长", ShadowToast.getTextOfLatestToast())
        }
        assertFalse(c.get().isFinishing)
        // Neither a missing name nor minutes of "" or "0" may finish the screen or store anything.
        assertTrue(AppUtils.loadTimeManageBeans().isEmpty())
    }
}
