/*
 * Adapts a Kotlin lambda to java.util.function.Function and casts its result by type. Types 0 and
 * 2 expect an EmbeddedAdScheduler, and any other value expects a FullscreenAdScheduler. A null
 * result passes through, while a result of another class throws ClassCastException.
 */
package app.ads

import com.ixvivan.advertising.core.FullscreenAdScheduler
import embedded.EmbeddedAdScheduler
import java.util.function.Function

class Function1ApplyAdapter(
    private val type: Int,
    private val function: (Any?) -> Any?
) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return when (type) {
            0 -> {
                function.invoke(t) as EmbeddedAdScheduler?
            }
            1 -> {
                function.invoke(t) as FullscreenAdScheduler?
            }
            2 -> {
                function.invoke(t) as EmbeddedAdScheduler?
            }
            else -> {
                function.invoke(t) as FullscreenAdScheduler?
            }
        }
    }
}
