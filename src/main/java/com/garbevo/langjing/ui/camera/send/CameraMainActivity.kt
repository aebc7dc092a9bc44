/*
 * Streams this device's camera on the local network. Once camera permission is granted, it starts
 * a LocalStreamServer, shows a QR code holding the CameraBean name and the server URL, and binds a
 * CameraX preview plus an ImageAnalysis stage that feeds frames to that server. The lateinit
 * executor and server exist only if setup ran from the permission callback. The buttons rebind or
 * unbind the same use cases, and onDestroy stops the server and closes every session socket.
 */
package com.garbevo.langjing.ui.camera.send

import com.google.zxing.qrcode.QRCodeWriter
import app.util.CommonUtils
import app.util.ToastUtil
import logging.AppLog
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.databinding.ActivityCameraSendBinding
import com.ixvivan.common.base.BaseActivity
import com.ixvivan.common.utils.MyLog
import stream.LocalStreamServer
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraMainActivity : BaseActivity<ActivityCameraSendBinding>() {

    companion object {
        private const val TAG = "CameraMainActivity"
        private const val PORT = 8080

        /** 打开本机摄像头推流页，bean 以 "item" 传入 */
        fun start(context: Context, bean: CameraBean) {
            // The bean travels as a Parcelable extra under "item", which onActivityCreated reads
            // back.
            context.startActivity(Intent(context, CameraMainActivity::class.java).putExtra("item", bean))
        }
    }

    private lateinit var mCameraExecutor: ExecutorService
    private var cameraProvider: ProcessCameraProvider? = null
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    private lateinit var mStreamServer: LocalStreamServer
    private lateinit var mUrl: String

    private var cameraBean: CameraBean? = null

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { perms -> handlePermissionResult(perms) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Throws if the activity was launched without extras; start() always supplies them.
        cameraBean = intent.extras!!.getParcelable<CameraBean>("item")

        mViewBinding.titleView.setTitle(cameraBean?.name!!)
        // Toggles between the back and front lenses and rebinds. Before the provider is ready, the
        // rebind returns early and the chosen lens is kept for the first bind.
        mViewBinding.btnFlip.setOnClickListener {
            cameraSelector =
                if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA
                else CameraSelector.DEFAULT_BACK_CAMERA
            updateCameraViews(false)
        }
        mViewBinding.btnClose.setOnClickListener { updateCameraViews(true) }
        mViewBinding.btnOpen.setOnClickListener { updateCameraViews(false) }

        // All streaming work waits for handlePermissionResult, which runs once the user answers.
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
            )
        )
    }

    private fun handlePermissionResult(perms: Map<String, Boolean>) {
        val cameraGranted = perms[Manifest.permission.CAMERA] == true
        val audioGranted = perms[Manifest.permission.RECORD_AUDIO] == true
        CommonUtils.logDebugMessage("CameraMainActivity Permissions — CAMERA=$cameraGranted, RECORD_AUDIO=$audioGranted")

        // A denied microphone still allows video-only streaming, but without the camera nothing is
        // started.
        if (cameraGranted) {
            startStreaming(audioGranted)
        } else {
            CommonUtils.logError("CameraMainActivity Camera permission denied, cannot start")
            ToastUtil.show("需要摄像头权限")
        }
    }


    private fun startStreaming(audioGranted: Boolean) {
        // A single thread hands analysis frames to the server one at a time.
        mCameraExecutor = Executors.newSingleThreadExecutor()
        mStreamServer = LocalStreamServer()
        if (audioGranted) {
            mStreamServer.startAudioCapture()
            // startAudioCapture() 内部已 Log.e 记录具体失败原因
            if (mStreamServer.audioThread?.isAlive != true) {
                CommonUtils.logError("CameraMainActivity Audio capture failed to start — check Logcat for details")
                ToastUtil.show("麦克风启动失败，将仅推送视频")
            }
        } else {
            MyLog.w("CameraMainActivity RECORD_AUDIO denied — streaming video only")
            ToastUtil.show("未授予麦克风权限，仅推送视频")
        }

        val ip = getLocalIpAddress()
        mUrl = "http://" + ip + ":" + PORT
        val qrContent = cameraBean!!.name + "," + mUrl
        val hints = HashMap<EncodeHintType, Any?>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        // High error correction lets the code still scan when part of it is covered, and a margin
        // of 1 keeps the quiet zone narrow.
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        hints[EncodeHintType.MARGIN] = 1
        var bitmap: Bitmap? = null
        try {
            val qrMatrix = QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, 600, 600, hints)
            // Holds one colour per cell of the 600 by 600 image in row-major order: row i, column
            // j lands at i*600+j, so row 2, column 5 is index 1205.
            val pixels = IntArray(360000)
            for (i in 0 until 600) {
                for (j in 0 until 600) {
                    // BitMatrix.get takes x then y, so column j comes before row i.
                    if (qrMatrix.get(j, i)) {
                        pixels[(i * 600) + j] = Color.BLACK
                    } else {
                        pixels[(i * 600) + j] = Color.WHITE
                    }
                }
            }
            val qrBitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
            qrBitmap.setPixels(pixels, 0, 600, 0, 0, 600, 600)
            bitmap = qrBitmap
        } catch (e: Exception) {
            AppLog.error(Log.WARN, e.message)
        }
        // If encoding failed, the bitmap is still null and the image view is cleared.
        mViewBinding.ivCode.setImageBitmap(bitmap)

        CommonUtils.logDebugMessage("CameraMainActivity Stream URL: $mUrl")

        val future = ProcessCameraProvider.getInstance(this)
        val runnable = Runnable { onCameraProviderReady(future) }
        // The listener runs on the main thread, where binding to the lifecycle must happen.
        future.addListener(runnable, ContextCompat.getMainExecutor(this))
    }

    private fun onCameraProviderReady(future: ListenableFuture<ProcessCameraProvider>) {
        cameraProvider = future.get()
        bindCameraUseCases()
    }


    private fun bindCameraUseCases() {
        // Returns early until the provider future has completed, which keeps the buttons from
        // reaching the lateinit fields before setup.
        val provider = cameraProvider ?: return

        // 预览（用于屏幕显示）
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(mViewBinding.previewView.surfaceProvider)

        // 图像分析（用于推流帧采集）
        val imageAnalysis =
            ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
        imageAnalysis.setAnalyzer(mCameraExecutor, mStreamServer)

        try {
            // Unbinding first lets flips and reopening call this again without binding duplicate
            // use cases.
            provider.unbindAll()
            provider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
        } catch (e: Exception) {
            Log.e(TAG, "CameraMainActivity Camera bind failed", e)
        }
    }

    private fun getLocalIpAddress(): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            if (interfaces != null) {
                // Interfaces and addresses are walked in enumeration order, and the first
                // non-loopback IPv4 match wins even when several networks are up.
                Collections.list(interfaces).forEach { intf ->
                    Collections.list(intf.inetAddresses).forEach { addr ->
                        if (!addr.isLoopbackAddress && addr is Inet4Address) {
                            return addr.hostAddress ?: "0.0.0.0"
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "CameraMainActivity Failed to get local IP", e)
        }
        return "0.0.0.0"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both fields stay uninitialized when camera permission was refused, so each cleanup step
        // is guarded.
        if (::mCameraExecutor.isInitialized) mCameraExecutor.shutdown()
        if (::mStreamServer.isInitialized) {
            // The running flag is cleared before any socket is closed. Each close failure is
            // swallowed so that every session and the server socket still get closed.
            mStreamServer.running = false
            mStreamServer.audioRecord?.stop()
            mStreamServer.audioRecord?.release()
            mStreamServer.audioRecord = null
            mStreamServer.videoSessions.forEach {
                it.active = false; try {
                    it.socket.close()
                } catch (_: Exception) {
                }
            }
            mStreamServer.webSocketSessions.forEach {
                it.active = false; try {
                    it.socket.close()
                } catch (_: Exception) {
                }
            }
            mStreamServer.videoSessions.clear()
            mStreamServer.webSocketSessions.clear()
            try {
                mStreamServer.serverSocket.close()
            } catch (_: Exception) {
            }
            Log.d("LocalStreamServer", "Server stopped")
        }
    }

    private fun updateCameraViews(closeCamera: Boolean) {
        // Closing unbinds preview and analysis together, and opening rebinds them with the current
        // lens.
        if (closeCamera) cameraProvider?.unbindAll() else bindCameraUseCases()
        mViewBinding.llCameraOn.visibility = if (closeCamera) View.GONE else View.VISIBLE
        mViewBinding.llCameraOff.visibility = if (closeCamera) View.VISIBLE else View.GONE
    }

}
