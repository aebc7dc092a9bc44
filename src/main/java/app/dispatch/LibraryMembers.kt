/*
 * Thin reflection helpers built on the field and method lookups of app.motion. Each call looks the
 * member up again and opens it, so a renamed or removed library member fails at run time, not at
 * compile time.
 */
package app.dispatch

import app.motion.field
import app.motion.method
import com.google.android.material.carousel.CarouselLayoutManager

// Non-public members of library classes that TaskRunner uses, reached by reflection.

internal fun fieldOf(target: Any, name: String): Any? = field(target.javaClass, name).get(target)

/** Runs the library's own Runnable held in the named field of target. */
internal fun runField(target: Any, name: String) = (fieldOf(target, name) as Runnable).run()

/** CarouselLayoutManager.refreshKeylineState(). */
internal fun CarouselLayoutManager.refreshKeylineState() {
    method(CarouselLayoutManager::class.java, "refreshKeylineState").invoke(this)
}
