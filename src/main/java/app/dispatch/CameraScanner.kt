/*
 * Holds one scan session's state across threads. analyzing is volatile, so a pause set on one
 * thread is seen by the thread that analyzes frames. deliver moves each hit to the main executor
 * and checks analyzing again there. toggleTorch keeps the camera torch, torchOn and the button's
 * selected state in step, and LightSensorListener reads torchOn to decide whether the button may
 * hide. BeepHelper builds its ToneGenerator on the first beep and frees it in close.
 */
package app.dispatch

import com.google.zxing.Result
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import camera.CameraConfig
import com.google.common.util.concurrent.ListenableFuture
import com.king.camera.scan.CameraScan
import scanoptions.ScanOptions

/**
 * QR scan session on one screen: TaskRunner(this, 0) binds the camera, ScanAnalyzer feeds frames to
 * scanOptions.analyzer and each decoded code goes to resultCallback on the main thread.
 */
class CameraScanner(activity: AppCompatActivity, previewView: PreviewView?) {
    val context: Context = activity
    val lifecycleOwner: LifecycleOwner = activity
    /**
     * The constructor accepts a nullable view but needs a real one: a null throws
     * NullPointerException here.
     */
    val previewView: PreviewView = previewView!!
    var cameraConfig: CameraConfig? = null
    var cameraFuture: ListenableFuture<ProcessCameraProvider>? = null
    var camera: Camera? = null

    /** Frames are decoded only while true. */
    @Volatile
    var analyzing = true
    var scanOptions: ScanOptions? = null
    var flashlightView: View? = null
    var resultCallback: CameraScan.OnScanResultCallback<Result>? = null
    var torchOn = false
    /**
     * LightSensorListener reads scanner.context while it is being constructed, so this field must
     * stay declared after context. The sensor is registered as soon as the scanner exists.
     */
    val lightSensorListener: LightSensorListener? = LightSensorListener(this)
    val beepHelper: BeepHelper? = BeepHelper()

    fun deliver(result: Result) {
        // Posting to the main executor makes the beep and callback run on the UI thread, although
        // ScanAnalyzer calls deliver from its analysis code.
        ContextCompat.getMainExecutor(context).execute {
            // A result queued after the callback paused analysis is dropped.
            if (analyzing) {
                beepHelper?.beep()
                resultCallback?.onScanResultCallback(ScanResult(result))
            }
        }
    }

    fun toggleTorch() {
        // Without a bound camera the tap is ignored and torchOn is left unchanged, so flag, torch
        // and button cannot drift apart.
        val c = camera ?: return
        torchOn = !torchOn
        c.cameraControl.enableTorch(torchOn)
        flashlightView?.isSelected = torchOn
    }
}

/** Shows the flashlight button in the dark (<= 45 lux) and hides it in bright light unless the torch is on. */
class LightSensorListener(private val scanner: CameraScanner) : SensorEventListener {
    /**
     * Stays false until a caller sets it; while false, sensor readings never touch the button.
     */
    var flashlightAvailable = false
    val sensorManager: SensorManager? = scanner.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    val lightSensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)

    init {
        if (lightSensor != null) {
            // With no light sensor nothing is registered, so the button keeps whatever visibility
            // it already has.
            sensorManager!!.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val view = scanner.flashlightView ?: return
        if (!flashlightAvailable) return
        val lux = event.values[0]
        // Between 45 and 100 lux nothing changes, so readings near one threshold cannot make the
        // button flicker; e.g. 70 lux leaves it as it was.
        if (lux <= 45f) {
            view.visibility = View.VISIBLE
        } else if (lux >= 100f && !scanner.torchOn) {
            view.visibility = View.INVISIBLE
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}

/** Short beep when a code is read. */
class BeepHelper {
    /**
     * Beeping is off until a caller sets enabled.
     */
    var enabled = false
    private var tone: ToneGenerator? = null

    fun beep() {
        if (!enabled) return
        try {
            // The generator is made once, at volume 80 of 100 on the music stream, and reused;
            // each beep lasts 150 ms.
            val t = tone ?: ToneGenerator(AudioManager.STREAM_MUSIC, 80).also { tone = it }
            t.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        } catch (e: Exception) {
            // No audio device: scan without the beep.
        }
    }

    fun close() {
        // After close, the next beep builds a new generator because tone is back to null.
        tone?.release()
        tone = null
    }
}
