/*
 * Runs one deferred action against an untyped target, with an integer kind picking which action,
 * so one Runnable class can stand in for many different callbacks. Each branch casts target to the
 * type that kind expects and calls into it: camera binding, window-area and layout callbacks, view
 * relayouts, ad-load timeout resets, ad task execution, a local stream server's accept loop and
 * dropdown state sync. Whoever builds a TaskRunner must pair each kind with a target of the
 * matching type, because a mismatch only shows up as a ClassCastException when run() executes.
 * Only the camera branch catches every exception.
 */
package app.dispatch

import android.util.Log
import android.view.View

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.core.impl.utils.StreamClientRunnable
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.SilentAudioStream
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.util.Consumer
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.WindowLayoutInfo

import app.callback.DeferredCall
import app.util.CommonUtils
import app.dropdown.DropdownMenu
import logging.AppLog
import stream.LocalStreamServer
import com.lorradex.nzh.AdTask
import com.lorradex.nzh.AdTaskDispatcher
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.ListenableFuture
import com.ixvivan.advertising.core.FullscreenAdScheduler
import com.ixvivan.common.base.BaseActivityLifeCycle
import com.ixvivan.common.base.BaseTitleLayout
import embedded.EmbeddedAdScheduler

import java.io.IOException
import java.util.concurrent.Executors

/**
 * Stateless apart from the two constructor values, so one instance can run more than once, and
 * each run repeats the same branch.
 */
class TaskRunner(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        // Any kind outside 0 to 23, negatives included, falls to the else branch and is treated as
        // a TextInputLayout.
        when (kind) {
            // CameraScan
            0 -> {
                val s = target as CameraScanner
                try {
                    val cameraSelector: CameraSelector = CameraSelector.Builder().apply {
                        // A lensFacing of -1 means no lens requirement is added, so the built
                        // selector places no lens-facing filter on camera choice.
                        val lensFacing = s.cameraConfig!!.lensFacing
                        if (lensFacing != -1) {
                            requireLensFacing(lensFacing)
                        }
                    }.build()
                    // The preview is wired to the preview view's surface provider before binding,
                    // so frames have somewhere to go once the camera opens.
                    val previewUseCase = s.cameraConfig!!.buildPreview(Preview.Builder()).also {
                        it.setSurfaceProvider(s.previewView.surfaceProvider)
                    }
                    // YUV_420_888 frames with KEEP_ONLY_LATEST mean that while the analyzer is
                    // busy, older frames are dropped and it only ever receives the newest one.
                    val imageAnalysisUseCase = s.cameraConfig!!.buildImageAnalysis(
                        ImageAnalysis.Builder()
                            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    ).also {
                        // Frames are analyzed one at a time on a single background thread, and
                        // each run of this branch creates a new executor.
                        it.setAnalyzer(Executors.newSingleThreadExecutor(), ScanAnalyzer(s))
                    }
                    // cameraFuture.get() blocks until the provider is ready; unbindAll clears
                    // every use case bound through that provider, not just the ones from an
                    // earlier run.
                    if (s.camera != null) {
                        s.cameraFuture!!.get().unbindAll()
                    }
                    s.camera = s.cameraFuture!!.get().bindToLifecycle(
                        s.lifecycleOwner,
                        cameraSelector,
                        previewUseCase,
                        imageAnalysisUseCase
                    )
                    AppLog.log(Log.DEBUG, "Preview resolution: " + previewUseCase.resolutionInfo!!.resolution)
                    AppLog.log(Log.DEBUG, "ImageAnalysis resolution: " + imageAnalysisUseCase.resolutionInfo!!.resolution)
                } catch (e: Exception) {
                    // Any failure is logged and swallowed, and s.camera
                    // keeps its previous value because the assignment never ran.
                    Log.println(Log.ERROR, "CameraScan", AppLog.formatLog(Log.getStackTraceString(e)))
                }
            }
            // OnOpenAvailableListener
            1 -> {
                (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            }
            // OnConfigureAvailableListener
            2 -> {
                (target as CameraStateRegistry.OnConfigureAvailableListener).onConfigureAvailable()
            }
            // DeferrableSurfaces
            3 -> {
                DeferrableSurfaces.d(target as ListenableFuture<*>)
            }
            // ProcessCameraProvider
            4 -> {
                ProcessCameraProvider.d(target as ProcessCameraProvider)
            }
            // AudioStreamCallback
            5 -> {
                SilentAudioStream.a(target as AudioStream.AudioStreamCallback)
            }
            // Carousel
            6 -> {
                // The Carousel is passed with the name of one of its fields, so the string must
                // match that field's name exactly.
                runField(target as Carousel, "mUpdateRunnable")
            }
            // PresentationSessionCallback
            7 -> {
                (target as WindowAreaPresentationSessionCallback).onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token"))
            }
            // SessionCallback
            8 -> {
                (target as WindowAreaSessionCallback).onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token"))
            }
            // RearDisplaySessionConsumer
            9 -> {
                (fieldOf(target, "appCallback") as WindowAreaSessionCallback).onSessionEnded(null)
            }
            // ExtensionWindowBackendApi0
            10 -> {
                (target as Consumer<WindowLayoutInfo>).accept(WindowLayoutInfo(emptyList()))
            }
            // BottomAppBar
            11 -> {
                (target as View).requestLayout()
            }
            // CarouselLayoutManager
            12 -> {
                (target as CarouselLayoutManager).refreshKeylineState()
            }
            // SideSheetBehavior
            13 -> {
                // SideSheetBehavior.StateSettlingTracker: its continue-settling runnable.
                runField(target, "continueSettlingRunnable")
            }
            // BaseActivityLifeCycle
            14 -> {
                (target as BaseActivityLifeCycle).run { if (mCurrActivity != null) onForeground(mCurrActivity!!) }
            }
            // BaseTitleLayout
            15 -> {
                BaseTitleLayout.runDeferred(target as BaseTitleLayout)
            }
            // DeferredCall
            16 -> {
                (target as DeferredCall).handler.handle()
            }
            // EmbeddedAdScheduler
            17 -> {
                val s = target as EmbeddedAdScheduler
                // Acts only while a load is pending, so a load that already finished makes this a
                // no-op. loading is cleared before onLoadFailed, so nothing it triggers sees the
                // load as still running.
                if (s.loading) {
                    s.loading = false
                    val adTypeName = s.kind.adType
                    val codeId = s.config.codeId
                    CommonUtils.logError("EmbeddedAdScheduler($adTypeName): 预加载超时(15000ms 未回调)，强制复位 codeId=$codeId")
                    s.onLoadFailed(-1, "load timeout")
                }
            }
            // FullscreenAdScheduler
            18 -> {
                // Same timeout reset as kind 17, for the fullscreen scheduler: the load is marked
                // as no longer running, then it fails with code -1 and the message "load timeout".
                val s = target as FullscreenAdScheduler
                if (s.loading) {
                    s.loading = false
                    val adTypeName = s.kind.adType
                    val codeId = s.config.codeId
                    CommonUtils.logError("FullscreenAdScheduler($adTypeName): 预加载超时(15000ms 未回调)，强制复位 codeId=$codeId")
                    s.onLoadFailed(-1, "load timeout")
                }
            }
            // AdTaskDispatcher
            19 -> {
                AdTaskDispatcher.execute(target as AdTask)
            }
            // Material motion
            20 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            // LocalStreamServer
            21 -> {
                // Blocks the thread that runs this branch for as long as server.running stays
                // true, so it must not run on the main thread.
                val server = target as LocalStreamServer
                Log.d("LocalStreamServer", "Server started on port 8080")

                while (server.running) {
                    try {
                        // accept() waits for the next client, and each client is served on its own
                        // daemon thread so open connections don't keep the process alive.
                        val clientSocket = server.serverSocket.accept()
                        Thread(StreamClientRunnable(15, server, clientSocket)).apply { isDaemon = true }.start()
                    } catch (e: IOException) {
                        // An accept error while running is logged and the loop continues; once
                        // running is false the error is dropped and the loop ends on its next
                        // check.
                        if (server.running) {
                            Log.e("LocalStreamServer", "Accept error", e)
                        }
                    }
                }
            }
            // DropdownMenu
            22 -> {
                (target as DropdownMenu).updateState(true)
            }
            // DropdownMenu
            23 -> {
                // Reads whether the popup is currently open, passes that to updateState, then
                // caches it in popupShowing so both stay in step.
                val dropdownMenu = target as DropdownMenu
                val isShowing = dropdownMenu.autoCompleteTextView.isPopupShowing
                dropdownMenu.updateState(isShowing)
                dropdownMenu.popupShowing = isShowing
            }
            // TextInputLayout
            else -> {
                (target as TextInputLayout).editText!!.requestLayout()
            }
        }
    }
}
