/*
 * Checks the flashlight screen against Robolectric's camera manager shadow. Cameras are registered
 * with or without a flash unit, and the activity is built through its lifecycle. The on/off image
 * is then clicked while the shadow's torch state, the light image's visibility and the latest
 * toast are read back. CAMERA permission is granted before every test. All tests share one shadow
 * through the application context, so cameras added early in a test stay registered for its later
 * parts.
 */
package com.garbevo.langjing.ui.tools.activity

import android.Manifest
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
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
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FlashlightActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val cameras = shadowOf(app.getSystemService(CameraManager::class.java))

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Registers a camera whose characteristics say only whether a flash is present; the id is the
     * one getTorchMode is later queried with.
     */
    private fun addCamera(id: String, flash: Boolean) {
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(chars).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
        cameras.addCamera(id, chars)
    }

    @Test
    fun clickTurnsTheFlashCamerasTorchOnAndOffAndClosingTurnsItOff() {
        // Camera "0" comes first but has no flash, so the torch must be set on "1", the only
        // camera with one.
        addCamera("0", false)
        addCamera("1", true)
        val c = Robolectric.buildActivity(FlashlightActivity::class.java).setup()
        val b = c.get().mViewBinding

        b.ivOffOn.performClick()
        assertTrue(cameras.getTorchMode("1"))
        assertEquals(View.VISIBLE, b.ivLight.visibility)
        b.ivOffOn.performClick()
        assertFalse(cameras.getTorchMode("1"))
        assertEquals(View.INVISIBLE, b.ivLight.visibility)

        // Turned on again and then destroyed with no second click: closing the screen alone has to
        // switch the torch off.
        b.ivOffOn.performClick()
        c.pause().stop().destroy()
        assertFalse(cameras.getTorchMode("1"))
    }

    @Test
    fun noFlashAndTorchFailureShowToasts() {
        addCamera("0", false)
        val first = Robolectric.buildActivity(FlashlightActivity::class.java).setup()
        first.get().mViewBinding.ivOffOn.performClick()
        assertEquals("设备不支持闪光灯", ShadowToast.getTextOfLatestToast())
        first.pause().stop().destroy()

        // Camera "0" from the first launch is still registered, so the second screen has to pass
        // over it and pick "1".
        addCamera("1", true)
        val c = Robolectric.buildActivity(FlashlightActivity::class.java).setup()
        // The camera goes away after the screen found it: setTorchMode throws.
        cameras.removeCamera("1")
        c.get().mViewBinding.ivOffOn.performClick()
        assertEquals("闪光灯开启失败", ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, c.get().mViewBinding.ivLight.visibility)
    }
}
