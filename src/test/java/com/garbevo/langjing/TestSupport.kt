/*
 * Shared Robolectric helpers for UI tests: pumping the main looper, finding started activities and
 * shown dialogs, clearing MMKV keys, collecting shown text, and sending taps and swipes through
 * the window as touch events. idle is what the other helpers use to let posted work and HTTP
 * callbacks land on the main thread.
 */
package com.garbevo.langjing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.garbevo.langjing.utils.MmkvUtils
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper for [ms] of fake time, letting background threads (HTTP) post back in between. */
internal fun idle(ms: Long = 300) {
    // Works in 100 ms steps, each after a 20 ms real sleep, so idle(250) runs three steps and
    // advances 300 ms.
    var left = ms
    while (left > 0) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        left -= 100
    }
}

/** The next activity this one started whose class is [cls] (other starts, e.g. ads, are skipped). */
internal fun Activity.started(cls: Class<*>): Intent? {
    // Pulls intents off the queue until one matches; skipped ones are used up, so a later call
    // will not see them.
    while (true) {
        val next = shadowOf(this).nextStartedActivity ?: return null
        if (next.component?.className == cls.name) return next
    }
}

/** The dialog a BaseDialog fragment shows now on this screen. */
internal fun FragmentActivity.shownDialog(): Dialog? =
    supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }?.dialog

/**
 * Writes null under every key given; with no keys it does nothing.
 */
internal fun clearStore(vararg keys: String) = keys.forEach { MmkvUtils.getInstance().mmkv.encode(it, null) }

/** All texts shown by TextViews under [view], in layout order. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Clicks the nearest view at or above [view] that has a click listener. */
internal fun clickUp(view: View) {
    var v: View? = view
    // Walks up through the parents; if no view has a listener, v ends null and the !! below fails
    // the test.
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}

/** A finger through the window, as the device sends it: down, moves, up at [xs] (fractions of [view]'s width), mid-height. */
internal fun finger(view: View, vararg xs: Float) {
    // A finger on the screen puts the window in touch mode, as on a device.
    view.requestFocusFromTouch()
    // The view's top-left in window coordinates, added to each point because the events go to the
    // root view.
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val t = SystemClock.uptimeMillis()
    // Index 0 is matched as the down first, so a single x sends only a down and no up.
    xs.forEachIndexed { i, x ->
        val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; xs.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        // All events share down time t and are 50 ms apart; x 0.5 on a 200 px wide view at window
        // x 20 lands at 120.
        val e = MotionEvent.obtain(t, t + i * 50L, action, at[0] + x * view.width, at[1] + view.height / 2f, 0)
        // Sent to the root so the window's normal touch routing, parents that intercept included,
        // picks the target.
        view.rootView.dispatchTouchEvent(e)
        e.recycle()
    }
    idle(500)
    // A device draws the window every frame, which runs scroll animations to their end.
    view.rootView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
}

/**
 * A down and an up at the centre with no move between.
 */
internal fun tap(view: View) = finger(view, 0.5f, 0.5f)

/**
 * Eleven points from 95% to 15% of the width in 8% steps: a down at 0.95, nine moves, an up at
 * 0.15.
 */
internal fun swipeLeft(view: View) = finger(view, *FloatArray(11) { 0.95f - it * 0.08f })
