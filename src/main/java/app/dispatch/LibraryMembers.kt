package app.dispatch

import android.view.View
import app.motion.field
import app.motion.method
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout

// TaskRunner's R8 names for non-public members of library classes, mapped to the real members.

internal fun fieldOf(target: Any, name: String): Any? = field(target.javaClass, name).get(target)

/** Runs the library's own Runnable held in the named field of target. */
internal fun runField(target: Any, name: String) = (fieldOf(target, name) as Runnable).run()

/** CarouselLayoutManager.refreshKeylineState(). */
internal fun CarouselLayoutManager.s() {
    method(CarouselLayoutManager::class.java, "refreshKeylineState").invoke(this)
}

/** The EditText that TextInputLayout lays out again after a global layout. */
internal val TextInputLayout.d: View get() = editText!!
