/*
 * Scans a code with the camera and expects text of the form "name,address". A valid result
 * launches the player with those two values, records them in CameraStore and closes this screen.
 * onCreate builds a CameraScanner, gives it options, the flashlight view and this activity as
 * result callback, and only then calls startCamera. startCamera either gets the camera provider or
 * asks for CAMERA permission, and the permission result either retries it or finishes. The
 * scanner's analyzing flag is switched off while a result is handled and switched back on whenever
 * the text is rejected.
 */
package com.garbevo.langjing.ui.camera.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dispatch.ClickListener
import app.dispatch.CameraScanner
import app.dispatch.ScanResult
import app.dispatch.TaskRunner
import camera.CameraConfig
import scanconfig.ScanConfig
import scanconfig.ScanType
import scanoptions.ScanOptions
import com.google.zxing.Result
import analyze.ScanAnalyzer
import logging.AppLog
import com.garbevo.langjing.R
import com.king.camera.scan.CameraScan
import com.king.view.viewfinderview.ViewfinderView
import com.ixvivan.common.utils.MyLog

class CameraMonitorActivity : AppCompatActivity(), CameraScan.OnScanResultCallback<Result> {

    var previewView: PreviewView? = null
    var flashlightView: View? = null
    var scanHelper: CameraScanner? = null

    /**
     * Analysis is turned off first. Each rejection path (empty text, fewer than two fields) turns
     * it back on, while the accepted path finishes the activity instead.
     */
    override fun onScanResultCallback(result: ScanResult<Result>) {
        scanHelper!!.analyzing = false
        val value = result.data.text
        if (!TextUtils.isEmpty(value)) {
            MyLog.w(value!!)
            // 扫码内容格式：名称,地址
            val values = value.split(",").map { it.trim() }
            if (values.size < 2) {
                scanHelper!!.analyzing = true
                return
            }
            val name = values[0]
            val url = values[1]
            CameraPlayerActivity.launcher.startPlayer(this@CameraMonitorActivity, name, url)
            // The same two fields are stored with a fixed type label, after the player launch is
            // requested and before this screen closes.
            store.CameraStore.record(values[0], "安防监控器", values[1])
            finish()
        } else {
            scanHelper!!.analyzing = true
        }
    }

    /**
     * Does nothing if onCreate has not created the scanner yet. A CameraConfig is made only once,
     * and the provider future is kept on the scanner so onDestroy can unbind it later. Request
     * code 134 must match the check in onRequestPermissionsResult.
     */
    fun startCamera() {
        val s = scanHelper ?: return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            val context = s.context
            if (s.cameraConfig == null) {
                s.cameraConfig = CameraConfig(context)
            }
            val future = ProcessCameraProvider.getInstance(context)
            s.cameraFuture = future
            // The TaskRunner is run on the main thread once the provider future completes.
            future.addListener(TaskRunner(s, 0), ContextCompat.getMainExecutor(context))
        } else {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            AppLog.log(Log.DEBUG, "requestPermissions: $permissions")
            ActivityCompat.requestPermissions(this, permissions, 134)
        }
    }

    /**
     * Order matters here: options, flashlight view and callback must all be set on the scanner
     * before the final startCamera call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zxl_camera_scan)
        val viewfinderView = findViewById<ViewfinderView>(R.id.viewfinderView)
        previewView = findViewById(R.id.previewView)
        flashlightView = findViewById(R.id.ivFlashlight)
        flashlightView?.setOnClickListener(ClickListener(this@CameraMonitorActivity, 0))
        val s = CameraScanner(this, previewView)
        this.scanHelper = s
        val config = ScanConfig()
        config.type = ScanType.DEFAULT
        config.enabled = true
        config.reversed = false
        config.ratio = 0.8f
        config.type = ScanType.CUSTOM
        config.reversed = false
        config.ratio = 0.8f
        config.offsetX = 0
        config.offsetY = 0
        val options = ScanOptions()
        options.config = config
        options.type = config.type
        options.enabled = true
        options.ratio = config.ratio
        options.offsetY = config.offsetY
        options.offsetX = config.offsetX
        options.analyzer = ScanAnalyzer()
        s.scanOptions = options
        s.flashlightView = flashlightView
        val sensor = s.lightSensorListener
        if (sensor != null) {
            // Tells the light-sensor listener whether the layout has a flashlight view at all.
            val available = flashlightView != null
            sensor.flashlightAvailable = available
        }
        s.resultCallback = this
        s.beepHelper?.enabled = true
        startCamera()
    }

    /**
     * Teardown runs before super.onDestroy. The light sensor is unregistered only when both the
     * manager and the sensor exist.
     */
    override fun onDestroy() {
        val s = scanHelper
        if (s != null) {
            s.analyzing = false
            s.flashlightView = null
            val sensor = s.lightSensorListener
            if (sensor != null) {
                val manager = sensor.sensorManager
                if (manager != null && sensor.lightSensor != null) {
                    manager.unregisterListener(sensor)
                }
            }
            s.beepHelper?.close()
            val future = s.cameraFuture
            if (future != null) {
                try {
                    // future.get() waits for the provider. Any failure is logged rather than
                    // thrown, so the rest of destruction still runs.
                    future.get().unbindAll()
                } catch (e: Exception) {
                    Log.println(Log.ERROR, "CameraScan", AppLog.formatLog(Log.getStackTraceString(e)))
                }
            }
        }
        super.onDestroy()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 134 is handled. The first CAMERA entry that was granted restarts the
        // camera. A denial, or a result with no CAMERA entry, closes the activity.
        if (requestCode == 134) {
            for (i in permissions.indices) {
                if (Manifest.permission.CAMERA == permissions[i] &&
                    grantResults[i] == PackageManager.PERMISSION_GRANTED
                ) {
                    startCamera()
                    return
                }
            }
            finish()
        }
    }
}
