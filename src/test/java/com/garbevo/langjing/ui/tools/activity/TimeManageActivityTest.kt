/*
 * Checks the list of saved focus timers. Each test clears "param_time_manage", saves beans with
 * saveTimeManageBeans, launches the screen and reads rows from its RecyclerView. Clicks on a row
 * and on the add and history icons are checked through the intents the activity started. The swipe
 * menu's delete item opens a confirmation dialog. Afterwards the saved list is read back with
 * AppUtils.loadTimeManageBeans to see what was kept.
 */
package com.garbevo.langjing.ui.tools.activity

import com.garbevo.langjing.idle
import com.garbevo.langjing.started
import com.garbevo.langjing.shownDialog
import com.garbevo.langjing.clearStore
import com.garbevo.langjing.texts
import com.garbevo.langjing.clickUp
import android.view.View
import android.widget.TextView
import app.ui.AppUtils
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.TimeManageBean
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import storage.saveTimeManageBeans

@RunWith(RobolectricTestRunner::class)
class TimeManageActivityTest {

    private val reading = TimeManageBean("读书", 25)
    private val running = TimeManageBean("跑步", 30)

    @Before
    fun setUp() = clearStore("param_time_manage")

    private fun launch(): ActivityController<TimeManageActivity> =
        Robolectric.buildActivity(TimeManageActivity::class.java).setup().also { idle() }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * serves only visible rows, and !! fails the test otherwise.
     */
    private fun ActivityController<TimeManageActivity>.row(position: Int): View =
        get().mViewBinding.recycler.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reads the currently attached children in order. Children without tv_name, such as an
     * empty-state view, are skipped by mapNotNull.
     */
    private fun ActivityController<TimeManageActivity>.names(): List<String> {
        val recycler = get().mViewBinding.recycler
        return (0 until recycler.childCount).mapNotNull {
            recycler.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString()
        }
    }

    /** The view of the row's swipe menu item ("删除"), which carries its SwipeMenuBridge. */
    private fun menuItem(view: View): View? = if (view.tag is SwipeMenuBridge) view else
        (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { menuItem(g.getChildAt(it)) } }

    @Test
    fun savedTimersAreListedAndOpenStartAddAndHistory() {
        saveTimeManageBeans(listOf(reading, running))
        val c = launch()
        assertEquals(listOf("读书", "跑步"), c.names())
        // The second row shows the running timer's 30 minutes.
        assertTrue(texts(c.row(1)).contains("30分钟"))

        clickUp(c.row(0).findViewById<View>(R.id.tv_name)!!)
        val start = c.get().started(TimeManageStartActivity::class.java)
        // The clicked row's bean is passed under "item" and must equal the saved one.
        assertEquals(reading, start!!.extras!!.getParcelable<TimeManageBean>("item"))

        c.get().mViewBinding.ivAdd.performClick()
        assertNotNull(c.get().started(TimeManageAddActivity::class.java))
        c.get().mViewBinding.ivHistory.performClick()
        assertNotNull(c.get().started(TimeHistoryActivity::class.java))
    }

    @Test
    fun emptyListShowsTheEmptyViewAndReturningReloads() {
        val c = launch()
        // texts searches the whole recycler, where the empty view's message sits when nothing is
        // saved.
        assertTrue(texts(c.get().mViewBinding.recycler).contains("暂无专注计划"))

        // Back from the add screen: the new timer shows.
        c.pause()
        // The timer is saved while the screen is paused, so only the resume can make it appear.
        saveTimeManageBeans(listOf(running))
        c.resume()
        idle()
        assertEquals(listOf("跑步"), c.names())
    }

    @Test
    fun swipeDeleteAsksFirstAndSavesTheRest() {
        saveTimeManageBeans(listOf(reading, running))
        val c = launch()

        // menuItem finds the swipe menu item by a depth-first search for the view tagged with a
        // SwipeMenuBridge. Row 1 is the running timer.
        menuItem(c.row(1))!!.performClick()
        idle()
        var dialog = c.get().shownDialog()!!
        assertEquals("确认要删除“跑步”吗？", dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        dialog.findViewById<View>(R.id.tv_cancel)!!.performClick()
        idle()
        assertNull(c.get().shownDialog())
        // Cancelling closes the dialog and leaves both timers in storage.
        assertEquals(listOf(reading, running), AppUtils.loadTimeManageBeans())

        menuItem(c.row(1))!!.performClick()
        idle()
        dialog = c.get().shownDialog()!!
        dialog.findViewById<View>(R.id.tv_submit)!!.performClick()
        idle()
        assertNull(c.get().shownDialog())
        assertEquals(listOf("读书"), c.names())
        // Confirming removes the row from the screen and saves the remaining list.
        assertEquals(listOf(reading), AppUtils.loadTimeManageBeans())
    }
}
