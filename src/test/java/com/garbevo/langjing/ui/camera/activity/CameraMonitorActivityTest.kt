/*
 * Tests the QR scanner screen by sending generated camera frames through
 * ProcessCameraProvider.sendFrame and watching which screen it starts. A "name,url" code opens
 * CameraPlayerActivity with both parts, closes the scanner and saves a camera; a code without a
 * comma is skipped and scanning goes on; a refused camera permission closes the screen. The
 * controller is kept so tearDown can take the activity through pause, stop and destroy, and setUp
 * empties the stored camera list.
 */
package com.garbevo.langjing.ui.camera.activity

import com.garbevo.langjing.idle
import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.camera.lifecycle.ProcessCameraProvider
import com.garbevo.langjing.bean.CameraBean
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.garbevo.langjing.utils.MmkvUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import store.CameraStore

/** The scanner reads the sender's "name,url" QR code from camera frames and opens the player on the URL. */
@RunWith(RobolectricTestRunner::class)
class CameraMonitorActivityTest {
    /**
     * Null until open runs, so tearDown does nothing for a test that never opened the screen.
     */
    private var controller: ActivityController<CameraMonitorActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        // Empties the stored camera list so the saved-list checks start from nothing.
        MmkvUtils.getInstance().mmkv.encode("param_camera_list", null)
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun open(): CameraMonitorActivity {
        controller = Robolectric.buildActivity(CameraMonitorActivity::class.java).setup()
        idle(300)
        return controller!!.get()
    }

    @Test
    fun scannedCodeOpensPlayerAndSavesCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = open()
        val started = scan(activity, "客厅摄像头,http://127.0.0.1:8080")
        assertEquals(CameraPlayerActivity::class.java.name, started?.component?.className)
        assertEquals("客厅摄像头", started?.getStringExtra("name"))
        assertEquals("http://127.0.0.1:8080", started?.getStringExtra("url"))
        assertTrue(activity.isFinishing)
        // Saved with type 安防监控器 and the URL in the third field.
        assertEquals(listOf(CameraBean("客厅摄像头", "安防监控器", "http://127.0.0.1:8080")), CameraStore.getCameraList())
    }

    @Test
    fun codeWithoutCommaIsIgnoredAndScanningGoesOn() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = open()
        // Eight frames, 200 ms each, with no screen started counts as the code being ignored.
        assertNull(scan(activity, "http://127.0.0.1:8080", tries = 8))
        assertFalse(activity.isFinishing)
        assertTrue(CameraStore.getCameraList().isEmpty())
        // Scanning was switched back on: the next good code still goes through.
        assertEquals("http://10.0.0.2:8080", scan(activity, "门口, http://10.0.0.2:8080 ")?.getStringExtra("url"))
    }

    @Test
    fun cameraPermissionRefusedClosesScanner() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val activity = open()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(134, request.requestCode)
        // No permission dialog answers under Robolectric, so the refusal, -1 for denied, is
        // delivered by hand with the same request code.
        activity.onRequestPermissionsResult(134, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        assertTrue(activity.isFinishing)
    }

    /** Shows the code to the camera until the scanner starts a screen; returns that screen's intent. */
    private fun scan(activity: CameraMonitorActivity, text: String, tries: Int = 30): Intent? {
        val frame = qrFrame(text)
        // Returns null if no screen starts within tries frames, 30 by default, which is 6 s of
        // looper time.
        repeat(tries) {
            ProcessCameraProvider.sendFrame(frame)
            idle(200)
            // The non-local return leaves scan as soon as a screen starts.
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        return null
    }

    /** A 640x480 camera frame, white, with the QR code (UTF-8, as the sender writes it) in its middle. */
    private fun qrFrame(text: String): Bitmap {
        val size = 300
        // A 300x300 module matrix with the charset hint, so Chinese names are encoded as UTF-8.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.CHARACTER_SET to "utf-8"))
        // Row-major pixels: index i maps to x = i % 300 and y = i / 300, so i = 301 is x 1, y 1.
        val px = IntArray(size * size) { if (matrix.get(it % size, it / size)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            // Centred: offset (640-300)/2 = 170 across and (480-300)/2 = 90 down.
            setPixels(px, 0, size, (640 - size) / 2, (480 - size) / 2, size, size)
        }
    }

}
