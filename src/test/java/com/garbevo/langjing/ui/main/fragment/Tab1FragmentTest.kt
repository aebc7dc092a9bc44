/*
 * Drives the real MainActivity under Robolectric and checks the home tab fragment through its view
 * binding. Its tiles launch screens, an empty saved list shows a state view, and saved cameras
 * become rows. The list also refreshes after a change made while another tab shows. Each test
 * seeds data through CameraStore before openHome builds the activity, then clicks views and reads
 * the next started intent from the activity's shadow. setUp points the network hosts at a local
 * address and clears the saved list key, so every test starts with no cameras.
 */
package com.garbevo.langjing.ui.main.fragment

import com.garbevo.langjing.idle
import com.garbevo.langjing.tap
import com.garbevo.langjing.texts
import android.Manifest
import android.app.Application
import android.view.View
import app.network.RetrofitProvider
import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.ui.camera.activity.CameraAddActivity
import com.garbevo.langjing.ui.camera.activity.CameraAddScene1Activity
import com.garbevo.langjing.ui.camera.activity.MineCameraActivity
import com.garbevo.langjing.ui.camera.send.CameraMainActivity
import com.garbevo.langjing.ui.main.activity.CameraUserInfoActivity
import com.garbevo.langjing.ui.main.activity.MainActivity
import com.garbevo.langjing.ui.tools.activity.CompassActivity
import com.garbevo.langjing.ui.tools.activity.FlashlightActivity
import com.garbevo.langjing.ui.tools.activity.LevelGaugeActivity
import com.garbevo.langjing.ui.tools.activity.TimeManageActivity
import com.garbevo.langjing.utils.MmkvUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import store.CameraStore

/** The home tab's tiles, its saved-camera list with the empty state, and a row opening the camera sender. */
@RunWith(RobolectricTestRunner::class)
class Tab1FragmentTest {
    /**
     * openHome sets this, and nextStarted and the tab-switching test read the activity from it, so
     * openHome must run first.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // The Retrofit base URL and the weather host property both go to a local address instead
        // of a public host; tearDown clears the property again.
        RetrofitProvider.baseUrlOverride = "http://127.0.0.1:9/"
        System.setProperty("qweather.host", "http://127.0.0.1:9/")
        // Writing null under this key leaves no saved list from an earlier test, which the
        // empty-state test relies on.
        MmkvUtils.getInstance().mmkv.encode("param_camera_list", null)
    }

    @After
    fun tearDown() {
        System.clearProperty("qweather.host")
    }

    private fun openHome(): Tab1Fragment {
        // setup() takes the activity through create, start and resume. The 500 ms idle lets the
        // fragment attach and lay out before single() demands exactly one Tab1Fragment.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(500)
        return main.get().supportFragmentManager.fragments.filterIsInstance<Tab1Fragment>().single()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only what was launched
     * since the previous call. It returns null when nothing was started.
     */
    private fun nextStarted() = shadowOf(main.get()).nextStartedActivity

    @Test
    fun tilesOpenTheirScreens() {
        val b = openHome().mViewBinding
        val tiles = listOf(
            b.llMyCamera to MineCameraActivity::class.java,
            b.llTime to TimeManageActivity::class.java,
            b.llCompass to CompassActivity::class.java,
            b.llUserInfo to CameraUserInfoActivity::class.java,
            b.llLevel to LevelGaugeActivity::class.java,
            b.llFlashlight to FlashlightActivity::class.java,
        )
        // Because nextStarted consumes one intent per click, a tile that launched nothing or the
        // wrong class fails on its own pair. An earlier launch cannot mask it.
        for ((tile, screen) in tiles) {
            tile.performClick()
            idle(100)
            assertEquals(screen.name, nextStarted()?.component?.className)
        }
        b.llType1.performClick()
        idle(100)
        val scene = nextStarted()
        assertEquals(CameraAddScene1Activity::class.java.name, scene?.component?.className)
        // The scene screen learns which kind of camera is being added from the "type" extra.
        assertEquals("智能摄像头", scene?.getStringExtra("type"))
    }

    @Test
    fun emptyListShowsStateViewThatOpensAdd() {
        val b = openHome().mViewBinding
        // With no cameras the add button is hidden and the content frame has no background.
        // listFollowsChangesMadeWhileAnotherTabShows checks the reverse.
        assertEquals(View.GONE, b.tvAdd.visibility)
        assertNull(b.llContent.background)
        // The empty state is the recycler's first child, and its own first child is the clickable
        // part that opens the add screen.
        val empty = b.recycler.getChildAt(0)
        assertEquals(listOf("暂无摄像头", "点击添加摄像头"), texts(empty))
        (empty as android.view.ViewGroup).getChildAt(0).performClick()
        idle(100)
        assertEquals(CameraAddActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun savedCamerasListedAndRowOpensCameraAfterPermission() {
        // record takes name, type and scene. The 智能摄像头 row shows name then scene with 去开启, while
        // the 扫码摄像头 row shows name then type with 去查看.
        CameraStore.record("客厅摄像头", "智能摄像头", "客厅")
        CameraStore.record("门口", "扫码摄像头", "店铺保护")
        val b = openHome().mViewBinding
        idle(300)
        assertEquals(View.VISIBLE, b.tvAdd.visibility)
        assertEquals(2, b.recycler.childCount)
        assertEquals(listOf("客厅摄像头", "客厅", "去开启"), texts(b.recycler.getChildAt(0)).take(3))
        assertEquals(listOf("门口", "扫码摄像头", "去查看"), texts(b.recycler.getChildAt(1)).take(3))

        // A finger tap on the row: without the camera permission it first explains why it is needed and opens nothing.
        tap(b.recycler.getChildAt(1))
        idle(300)
        // The test application starts without the camera permission, so the first tap only shows
        // an explaining dialog.
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        assertNull(nextStarted())
        ShadowDialog.getLatestDialog().dismiss()

        // Only after CAMERA and RECORD_AUDIO are granted does a tap start CameraMainActivity. The
        // 2000 ms idle gives that launch time to happen.
        shadowOf(RuntimeEnvironment.getApplication() as Application)
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        tap(b.recycler.getChildAt(1))
        idle(2000)
        val open = nextStarted()
        assertEquals(CameraMainActivity::class.java.name, open?.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(CameraBean("门口", "扫码摄像头", "店铺保护"), open?.getParcelableExtra<CameraBean>("item"))

        b.tvAdd.performClick()
        idle(100)
        assertEquals(CameraAddActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun listFollowsChangesMadeWhileAnotherTabShows() {
        CameraStore.record("门口", "扫码摄像头", "店铺保护")
        val b = openHome().mViewBinding
        assertEquals(View.VISIBLE, b.tvAdd.visibility)
        assertNotNull(b.llContent.background)
        val tabs = main.get().mViewBinding.layoutTabs
        // Tab bar children are ordered: index 1 leaves the home tab and index 0 returns to it,
        // with idles between for the fragments to switch.
        tabs.getChildAt(1).performClick()
        idle(1000)
        // removeCamera(0) deletes the only entry while the home tab is hidden. Returning must
        // redraw the empty state without rebuilding the activity.
        CameraStore.removeCamera(0) {}
        tabs.getChildAt(0).performClick()
        idle(1000)
        assertEquals(View.GONE, b.tvAdd.visibility)
        assertNull(b.llContent.background)
        assertEquals(listOf("暂无摄像头", "点击添加摄像头"), texts(b.recycler.getChildAt(0)))
    }


}
