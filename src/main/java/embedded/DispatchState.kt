/*
 * Holds a process-wide occupied flag and the listeners to run on release; callers read and change
 * both directly.
 */
package embedded

/** App-wide full-screen slot: one full-screen ad shows at a time. */
object DispatchState {
    @JvmStatic
    var occupied = false

    @JvmField
    val releaseListeners: MutableList<() -> Unit> = mutableListOf()
}
