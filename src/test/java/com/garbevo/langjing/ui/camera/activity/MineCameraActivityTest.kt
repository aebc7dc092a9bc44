/*
 * Exercises MineCameraActivity against cameras written with CameraStore.record. Rows show in
 * recording order, and a delete needs a confirm. A row tap starts CameraMainActivity with that
 * camera, the add button starts CameraAddActivity, and the list reloads on resume. setUp empties
 * the stored list first, and rows and names read the RecyclerView's attached children.
 */
package com.garbevo.langjing.ui.camera.activity

import com.garbevo.langjing.idle
import com.garbevo.langjing.swipeLeft
import com.garbevo.langjing.tap
import com.garbevo.langjing.texts
import android.Manifest
import android.app.Application
import android.view.View
import android.widget.TextView
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.databinding.ItemHomeCameraBinding
import com.garbevo.langjing.ui.camera.send.CameraMainActivity
import com.garbevo.langjing.utils.MmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import store.CameraStore

/** My cameras lists the saved cameras, deletes one after a confirm, opens one and adds one. */
@RunWith(RobolectricTestRunner::class)
class MineCameraActivityTest {

    @Before
    fun setUp() {
        // Clears the MMKV entry under param_camera_list before every test, so no cameras carry
        // over from earlier tests.
        MmkvUtils.getInstance().mmkv.encode("param_camera_list", null)
    }

    private fun open(): MineCameraActivity {
        val a = Robolectric.buildActivity(MineCameraActivity::class.java).setup().get()
        idle(300)
        return a
    }

    /**
     * Only attached children are returned, so a row scrolled out of view would not be counted.
     */
    private fun rows(a: MineCameraActivity) = a.mViewBinding.recycler.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Gives null for a row without tv_name, such as the empty-state row.
     */
    private fun names(a: MineCameraActivity) = rows(a).map { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() }

    @Test
    fun listDeleteWithConfirmOpenAndAdd() {
        CameraStore.record("客厅摄像头", "智能摄像头", "客厅")
        CameraStore.record("门口", "扫码摄像头", "店铺保护")
        CameraStore.record("书房摄像头", "智能摄像头", "书房")
        val a = open()
        assertEquals(listOf("客厅摄像头", "门口", "书房摄像头"), names(a))
        val second = ItemHomeCameraBinding.bind(rows(a)[1])
        // For this scan-type record, the content line shows the type string and the go button
        // reads 去查看.
        assertEquals("扫码摄像头" to "去查看", second.tvContent.text.toString() to second.tvGo.text.toString())

        // A plain click on the delete view, with no swipe, still opens the confirm; cancelling it
        // leaves all three cameras stored.
        second.ivDel.performClick()
        idle(300)
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("确认要删除“门口”吗？", dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        dialog.findViewById<View>(R.id.tv_cancel)!!.performClick()
        idle(300)
        assertFalse(dialog.isShowing)
        assertEquals(3, CameraStore.getCameraList().size)

        // A finger swipe reveals 删除, a tap on it asks again.
        swipeLeft(second.slide)
        tap(second.ivDel)
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_submit)!!.performClick()
        idle(300)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("客厅摄像头", "书房摄像头"), CameraStore.getCameraList().map { it.name })
        assertEquals(listOf("客厅摄像头", "书房摄像头"), names(a))
        // The row now at position 1 shows closed, not the deleted camera's 删除.
        assertEquals(0, ItemHomeCameraBinding.bind(rows(a)[1]).slide.scrollX)

        // A tap on the row now at position 1 opens that camera in the sender.
        shadowOf(RuntimeEnvironment.getApplication() as Application)
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        tap(rows(a)[1])
        idle(2000)
        // nextStartedActivity removes the intent it returns, so the later add check sees only the
        // add screen's intent.
        val started = shadowOf(a).nextStartedActivity
        assertEquals(CameraMainActivity::class.java.name, started?.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(CameraBean("书房摄像头", "智能摄像头", "书房"), started.getParcelableExtra<CameraBean>("item"))
        // The tapped row still swipes open.
        swipeLeft(ItemHomeCameraBinding.bind(rows(a)[1]).slide)
        assertTrue(ItemHomeCameraBinding.bind(rows(a)[1]).slide.isOpen)

        a.mViewBinding.tvAdd.performClick()
        idle(100)
        assertEquals(CameraAddActivity::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)
    }

    @Test
    fun emptyListShowsEmptyStateAndReloadsOnResume() {
        val controller = Robolectric.buildActivity(MineCameraActivity::class.java).setup()
        idle(300)
        val a = controller.get()
        // With no cameras the list holds one row, whose texts are the empty-state title and the
        // add hint.
        assertEquals(listOf(listOf("暂无摄像头", "点击添加摄像头")), rows(a).map { texts(it) })
        // A camera added on another screen shows up on return.
        controller.pause()
        // The camera is recorded while the activity is paused, so only a reload on resume can put
        // it on screen.
        CameraStore.record("阳台", "智能摄像头", "宠物监控")
        controller.resume()
        idle(300)
        assertEquals(listOf("阳台"), names(a))
    }


}
