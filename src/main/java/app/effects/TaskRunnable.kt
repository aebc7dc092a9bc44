/*
 * Runs deferred work for one of several targets. The constructor fixes an int value, a kind and a
 * target, and run casts the target by kind and hands it the value. Every kind above 2, and any
 * negative kind, takes the else branch, so it needs a SideSheetBehavior target.
 */
package app.effects

import android.view.View
import app.motion.viewRef
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.sidesheet.SideSheetBehavior
import com.ixvivan.biz.widget.BaseWebView

// Shared runnable; kind selects how target and value are handled.
class TaskRunnable(private val value: Int, val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val t = target as BaseWebView
                // Progress is only pushed while loading is true; a runnable that fires after
                // loading stops does nothing.
                if (t.loading) {
                    // Math.max keeps progress from going backwards: current 60 with value 40 stays
                    // 60, and the listener is told 60.
                    t.progress = Math.max(t.progress, value)
                    val newProgress = t.progress
                    if (t.loadListener != null) {
                        t.loadListener!!.onLoadProgressChanged(newProgress)
                    }
                }
            }
            1 -> {
                val t = target as BufferedAudioStream
                BufferedAudioStream.d(t, value)
            }
            2 -> {
                val t = target as ResourcesCompat.FontCallback
                t.onFontRetrievalFailed(value)
            }
            else -> {
                val t = target as SideSheetBehavior<*>
                // The reference may be cleared by the time this runs, so settling is skipped when
                // no view remains.
                val view: View? = t.viewRef.get()
                if (view != null) {
                    t.startSettling(view, value, false)
                }
            }
        }
    }
}
