/*
 * Walks the camera-adding screens under Robolectric: a type on CameraAddActivity, a scene on
 * CameraAddScene1Activity or a room on CameraAddSceneActivity, then naming and saving on
 * CameraAddNameActivity. It checks which screen each choice starts, the type and scene carried in
 * the intent, the default name, the empty-name check, the saved CameraStore list and both buttons
 * of the success dialog. Each test starts from an empty stored camera list, and launch builds any
 * step from a copied intent so a test can enter the flow midway.
 */
package com.garbevo.langjing.ui.camera.activity

import com.garbevo.langjing.idle
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.CameraBean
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import store.CameraStore

/** CameraAddActivity -> scene pickers -> CameraAddNameActivity, which saves the camera to the list. */
@RunWith(RobolectricTestRunner::class)
class CameraAddFlowTest {

    @Before
    fun setUp() {
        // Clears the stored camera list so each test's saved-list assertions start from empty.
        MmkvUtils.getInstance().mmkv.encode("param_camera_list", null)
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun smartCameraThroughRoomListIsNamedAndSaved() {
        val add = Robolectric.buildActivity(CameraAddActivity::class.java).setup().get()
        // The smart-camera choice finishes the add screen and moves on to the scene picker.
        add.mViewBinding.llType1.performClick()
        idle(200)
        assertTrue(add.isFinishing)
        val scene1 = launch<CameraAddScene1Activity>(shadowOf(add).nextStartedActivity)
        // The third scene leads to the room list instead of straight to naming.
        scene1.mViewBinding.ivItem3.performClick()
        idle(200)
        val rooms = launch<CameraAddSceneActivity>(shadowOf(scene1).nextStartedActivity)
        val grid = rooms.mViewBinding.recycler
        // The 1000dp tall screen set in Config lets all six rooms be laid out as grid children at
        // once.
        assertEquals(listOf("客厅", "主卧", "客卧", "儿童房", "长辈房", "书房"),
            (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tv_name)!!.text.toString() })
        // Index 3 is 儿童房.
        grid.getChildAt(3).performClick()
        idle(200)
        // Exactly one check mark shows, on the chosen room.
        assertEquals(listOf(3), (0 until 6).filter { grid.getChildAt(it).findViewById<View>(R.id.iv_check)!!.visibility == View.VISIBLE })
        rooms.mViewBinding.tvNext.performClick()
        idle(200)
        val name = launch<CameraAddNameActivity>(shadowOf(rooms).nextStartedActivity)
        // The default name is the room followed by 摄像头.
        assertEquals("儿童房摄像头", name.mViewBinding.etName.text.toString())
        // tvName2 puts another preset name in before adding, so the saved camera is named 卧室摄像头
        // while the room stays its scene.
        name.mViewBinding.tvName2.performClick()
        name.mViewBinding.tvAdd.performClick()
        idle(300)
        assertEquals(listOf(CameraBean("卧室摄像头", "智能摄像头", "儿童房")), CameraStore.getCameraList())
        // Saving shows the success dialog instead of closing the screen.
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
    }

    @Test
    fun fixedScenesAndScanBranch() {
        // Only the type is given; the picker adds the scene.
        val start = Intent().putExtra("type", "智能摄像头")
        // Items 0 and 1 are fixed scenes that go straight to naming with that scene set.
        for ((item, scene) in listOf(0 to "宠物监控", 1 to "店铺保护")) {
            // A fresh picker each pass, since the previous one has finished.
            val scene1 = launch<CameraAddScene1Activity>(start)
            listOf(scene1.mViewBinding.ivItem1, scene1.mViewBinding.ivItem2)[item].performClick()
            idle(100)
            val next = shadowOf(scene1).nextStartedActivity
            assertEquals(CameraAddNameActivity::class.java.name, next.component?.className)
            assertEquals("智能摄像头" to scene, next.getStringExtra("type") to next.getStringExtra("scene"))
            assertTrue(scene1.isFinishing)
        }
        // The scan branch keeps the add screen open and goes to the scanner once the camera may be used.
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.CAMERA)
        val add = Robolectric.buildActivity(CameraAddActivity::class.java).setup().get()
        add.mViewBinding.llType2.performClick()
        idle(200)
        assertEquals(CameraMonitorActivity::class.java.name, shadowOf(add).nextStartedActivity?.component?.className)
        // Unlike the smart-camera choice, the add screen stays open.
        assertFalse(add.isFinishing)
    }

    @Test
    fun nameChecksAndSuccessDialog() {
        val intent = Intent().putExtra("type", "智能摄像头").putExtra("scene", "宠物监控")
        var name = launch<CameraAddNameActivity>(intent)
        // An empty name is refused with a toast and nothing is saved.
        name.mViewBinding.etName.setText("")
        name.mViewBinding.tvAdd.performClick()
        idle(100)
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<CameraBean>(), CameraStore.getCameraList())

        // "关闭" closes the dialog and the screen, the camera stays saved.
        name.mViewBinding.etName.setText("阳台")
        name.mViewBinding.tvAdd.performClick()
        idle(300)
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("摄像头创建成功，是否前往开启？", dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        // tv_cancel is the 关闭 button.
        dialog.findViewById<View>(R.id.tv_cancel)!!.performClick()
        idle(100)
        assertTrue(name.isFinishing)
        assertEquals(listOf("阳台"), CameraStore.getCameraList().map { it.name })

        // "前往开启" opens the camera sender with the new camera once the permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication() as Application)
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // A new name screen from the same intent, whose default name is 宠物监控摄像头 from the scene.
        name = launch(intent)
        name.mViewBinding.tvAdd.performClick()
        idle(300)
        dialog = ShadowDialog.getLatestDialog()
        // tv_submit is the 前往开启 button.
        dialog.findViewById<View>(R.id.tv_submit)!!.performClick()
        idle(2000)
        // The sender receives the new camera as the parcelable "item" extra, compared by equals
        // with a CameraBean of the name, type and scene.
        val open = shadowOf(name).nextStartedActivity
        assertEquals(CameraMainActivity::class.java.name, open?.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(CameraBean("宠物监控摄像头", "智能摄像头", "宠物监控"), open.getParcelableExtra<CameraBean>("item"))
        assertTrue(name.isFinishing)
        assertFalse(dialog.isShowing)
        // Both saves persist, the newest last.
        assertEquals(listOf("阳台", "宠物监控摄像头"), CameraStore.getCameraList().map { it.name })
    }

    /**
     * Copies the intent and points it at T, so one extras intent can start any step and the
     * original stays unchanged; the 300 ms idle lets the screen's posted work run before it is
     * used.
     */
    private inline fun <reified T : Activity> launch(intent: Intent): T {
        val a = Robolectric.buildActivity(T::class.java, Intent(intent).setClass(RuntimeEnvironment.getApplication(), T::class.java)).setup().get()
        idle(300)
        return a
    }

}
