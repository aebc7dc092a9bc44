package com.garbevo.langjing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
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
    var left = ms
    while (left > 0) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        left -= 100
    }
}

/** The next activity this one started whose class is [cls] (other starts, e.g. ads, are skipped). */
internal fun Activity.started(cls: Class<*>): Intent? {
    while (true) {
        val next = shadowOf(this).nextStartedActivity ?: return null
        if (next.component?.className == cls.name) return next
    }
}

/** The dialog a BaseDialog fragment shows now on this screen. */
internal fun FragmentActivity.shownDialog(): Dialog? =
    supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }?.dialog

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
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}
