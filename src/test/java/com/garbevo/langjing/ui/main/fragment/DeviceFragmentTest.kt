/*
 * Checks DeviceFragment, the second tab of MainActivity, against cameras recorded with
 * CameraStore. Rows show in recording order, and a swipe reveals delete behind a confirm dialog. A
 * row click starts CameraMainActivity with that camera, and the add button starts
 * CameraAddActivity. A doubled delete click opens only one dialog, and the list survives its view
 * being rebuilt. setUp points network clients at loopback and empties the stored list. openDevices
 * reaches the fragment through the real tab bar, and rows and names read the RecyclerView's
 * attached children.
 */
package com.garbevo.langjing.ui.main.fragment

import com.garbevo.langjing.idle
import com.garbevo.langjing.swipeLeft
import com.garbevo.langjing.tap
import com.garbevo.langjing.texts
import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.network.RetrofitProvider
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.databinding.ItemHomeCameraBinding
import com.garbevo.langjing.ui.camera.activity.CameraAddActivity
import com.garbevo.langjing.ui.camera.send.CameraMainActivity
import com.garbevo.langjing.ui.main.activity.MainActivity
import com.garbevo.langjing.utils.MmkvUtils
import com.ixvivan.common.base.FragmentContainActivity
import com.ixvivan.common.dialog.BaseDialog
import org.junit.After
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

/** The device tab lists the cameras, a swipe reveals delete (with a confirm), a row opens the camera, add. */
@RunWith(RobolectricTestRunner::class)
class DeviceFragmentTest {
    /**
     * Set by openDevices and kept so that started intents can be read from it.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        RetrofitProvider.baseUrlOverride = "http://127.0.0.1:9/"
        System.setProperty("qweather.host", "http://127.0.0.1:9/")
        // Empties the saved camera list, so only this test's records show.
        MmkvUtils.getInstance().mmkv.encode("param_camera_list", null)
    }

    @After
    fun tearDown() {
        System.clearProperty("qweather.host")
    }

    private fun openDevices(): DeviceFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(500)
        // Tab 1 is the device tab; the fragment is looked up only after that tab has been
        // selected.
        main.mViewBinding.layoutTabs.getChildAt(1).performClick()
        idle(1000)
        // single fails if the fragment manager holds no DeviceFragment or more than one.
        return main.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
    }

    private fun rows(f: DeviceFragment) = f.mViewBinding.recycler.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun names(f: DeviceFragment) = rows(f).map { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() }

    @Test
    fun swipeDeleteWithConfirmThenOpenAndAdd() {
        CameraStore.record("客厅摄像头", "智能摄像头", "客厅")
        CameraStore.record("门口", "扫码摄像头", "店铺保护")
        val f = openDevices()
        assertEquals(listOf("客厅摄像头", "门口"), names(f))
        val first = ItemHomeCameraBinding.bind(rows(f)[0])
        // A smart camera's row shows its place and 去开启.
        assertEquals("客厅" to "去开启", first.tvContent.text.toString() to first.tvGo.text.toString())

        // A left swipe opens the row's delete menu.
        swipeLeft(first.slide)
        assertTrue(first.slide.isOpen)
        tap(first.ivDel)
        // Tapping delete closes the menu before the confirm appears.
        assertFalse(first.slide.isOpen)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确认要删除“客厅摄像头”吗？", dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        dialog.findViewById<View>(R.id.tv_submit)!!.performClick()
        idle(300)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("门口"), names(f))
        assertEquals(listOf("门口"), CameraStore.getCameraList().map { it.name })

        shadowOf(RuntimeEnvironment.getApplication() as Application)
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The click goes to the row's content area, not to the whole row.
        ItemHomeCameraBinding.bind(rows(f)[0]).llContent.performClick()
        idle(2000)
        // The intent is read from the host activity, not from the fragment.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CameraMainActivity::class.java.name, started?.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(CameraBean("门口", "扫码摄像头", "店铺保护"), started.getParcelableExtra<CameraBean>("item"))

        f.mViewBinding.tvAdd.performClick()
        idle(100)
        assertEquals(CameraAddActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun doubleTapCancelKeepsCameraAndEmptyListShowsEmptyState() {
        CameraStore.record("门口", "扫码摄像头", "店铺保护")
        val f = openDevices()
        // A second tap within 500 ms is dropped: one confirm only.
        ItemHomeCameraBinding.bind(rows(f)[0]).ivDel.apply { performClick(); performClick() }
        idle(300)
        // Counts the confirm dialogs the fragment added to its child manager; the second click
        // must have added none.
        assertEquals(1, f.childFragmentManager.fragments.count { it is BaseDialog.ConfigDialogFragment })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_cancel)!!.performClick()
        idle(300)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("门口"), names(f))

        ItemHomeCameraBinding.bind(rows(f)[0]).ivDel.performClick()
        idle(300)
        // This time the confirm is accepted, which removes the only camera.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_submit)!!.performClick()
        idle(300)
        // The list falls back to the single empty-state row.
        assertEquals(listOf(listOf("暂无摄像头", "点击添加摄像头")), rows(f).map { texts(it) })
    }

    @Test
    fun recreatedViewListsTheCameras() {
        CameraStore.record("门口", "扫码摄像头", "店铺保护")
        // FragmentContainActivity hosts only the fragment named in intent_fragment_name, without
        // MainActivity around it.
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainActivity::class.java)
            .putExtra("intent_fragment_name", DeviceFragment::class.java.name)
        val host = Robolectric.buildActivity(FragmentContainActivity::class.java, intent).setup().get()
        idle()
        val f = host.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        // Detaching destroys the fragment's view and attaching creates a new one, as on back navigation.
        host.supportFragmentManager.beginTransaction().detach(f).commitNow()
        host.supportFragmentManager.beginTransaction().attach(f).commitNow()
        idle()
        // The new view must list the stored camera again rather than start empty.
        assertEquals(listOf("门口"), names(f))
    }
}
