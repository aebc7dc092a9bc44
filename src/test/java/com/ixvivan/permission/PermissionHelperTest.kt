/*
 * Tests PermissionHelper on the camera-add page under Robolectric. An explanation dialog comes
 * first, and the system request starts only after its confirm button; while the system asks, a
 * banner dialog sits at the top. answer() plays the system's reply by hand: it grants in the
 * shadow application, clears the activity's pending-request flag and calls
 * onRequestPermissionsResult. The tests then check which of the granted, denied or never callbacks
 * fired. A refusal with shouldShowRequestPermissionRationale true gives denied; a refused
 * permission with it false gives never.
 */
package com.ixvivan.permission

import com.garbevo.langjing.texts
import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.network.RetrofitProvider
import app.network.idle
import com.garbevo.langjing.R
import com.garbevo.langjing.ui.camera.activity.CameraAddActivity
import com.garbevo.langjing.ui.camera.activity.CameraMonitorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Runtime permissions behind the explanation dialog and the top banner (PermissionHelper). */
@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    private lateinit var activity: FragmentActivity
    /**
     * Records which PermissionHelper callbacks fired, in order.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // Loopback base URL, so the page's network calls never reach a real server.
        RetrofitProvider.baseUrlOverride = "http://127.0.0.1:9/"
        activity = Robolectric.buildActivity(CameraAddActivity::class.java).setup().get()
        // Lets the page's startup work settle; the reset that follows then drops any dialogs it
        // opened, so latestDialog sees only this test's dialogs.
        idle(Duration.ofMillis(300))
        ShadowDialog.reset()
    }

    private fun request(vararg permissions: String) {
        // The three lambdas record the granted, denied and never outcomes.
        PermissionHelper.request(activity, permissions.toList(), "需要相机权限", { events += "granted" }, { events += "denied" }, { events += "never" })
        // Gives the explanation dialog time to show before the test looks for it.
        idle(Duration.ofMillis(200))
    }

    /**
     * Throws a NullPointerException when no dialog has opened, because the platform null is
     * returned as a non-null Dialog.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()


    /** Answers the pending system request: [granted] permissions allowed, the rest refused. */
    private fun answer(vararg granted: String) {
        val req = shadowOf(activity).lastRequestedPermission
        // Results follow the request's order, as onRequestPermissionsResult expects: asking
        // [CAMERA, RECORD_AUDIO] with RECORD_AUDIO granted gives [DENIED, GRANTED].
        val results = req.requestedPermissions.map { if (it in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // Also grants in the shadow application, so later permission checks agree with the results
        // passed on.
        shadowOf(activity.application).grantPermissions(*granted)
        // The system clears the activity's one-request-at-a-time flag as it answers.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results.toIntArray())
        idle(Duration.ofMillis(300))
    }

    @Test
    fun scanTileAsksForTheCameraThenOpensTheScanner() {
        // Tapping the scan tile ll_type2 must show the explanation before any system request.
        activity.findViewById<View>(R.id.ll_type2)!!.performClick()
        idle(Duration.ofMillis(300))
        val explain = latestDialog()
        assertEquals("使用二维码扫描，需要获取摄像头权限", explain.findViewById<TextView>(R.id.tvPermissionInfo)!!.text.toString())
        // Nothing has been asked yet; the system request waits for the confirm button.
        assertNull(shadowOf(activity).lastRequestedPermission)

        explain.findViewById<View>(R.id.tvSure)!!.performClick()
        idle(Duration.ofMillis(300))
        assertFalse(explain.isShowing)
        // The purpose banner sits at the top while the system asks.
        val banner = latestDialog()
        assertTrue(banner.isShowing)
        // The banner is pinned to the top of the window and repeats the same explanation under its
        // title.
        assertEquals(Gravity.TOP, banner.window!!.attributes.gravity)
        assertEquals(listOf("权限使用说明", "使用二维码扫描，需要获取摄像头权限"), texts(banner.window!!.decorView).takeLast(2))
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        answer(Manifest.permission.CAMERA)
        // The answer dismisses the banner, and with CAMERA granted the tile's follow-up opens
        // CameraMonitorActivity.
        assertFalse(banner.isShowing)
        assertEquals(CameraMonitorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun grantedPermissionRunsAtOnceAndCancelAsksNothing() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        request(Manifest.permission.CAMERA)
        // An already-granted permission reports granted at once and opens no dialog.
        assertEquals(listOf("granted"), events)
        assertNull(ShadowDialog.getLatestDialog())

        events.clear()
        request(Manifest.permission.RECORD_AUDIO)
        val explain = latestDialog()
        // Cancel closes the dialog with no system request and no callback, not even denied.
        explain.findViewById<View>(R.id.tvCancel)!!.performClick()
        idle(Duration.ofMillis(300))
        assertFalse(explain.isShowing)
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun refusalsReportDeniedOrNeverAskAgain() {
        // Refused, and the system would still ask again: denied.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        request(Manifest.permission.CAMERA)
        latestDialog().findViewById<View>(R.id.tvSure)!!.performClick()
        idle(Duration.ofMillis(300))
        val banner = latestDialog()
        // Called with no arguments, answer() refuses every requested permission.
        answer()
        assertFalse(banner.isShowing)
        assertEquals(listOf("denied"), events)

        // One of two refused for good: not granted, only the settings page can help.
        events.clear()
        request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Set before the answer arrives: CAMERA refused with no rationale counts as refused for
        // good.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        latestDialog().findViewById<View>(R.id.tvSure)!!.performClick()
        idle(Duration.ofMillis(300))
        answer(Manifest.permission.RECORD_AUDIO)
        // Only never is reported; granting RECORD_AUDIO alone does not satisfy the request, and
        // denied is not added.
        assertEquals(listOf("never"), events)
    }
}
