/*
 * Wraps a single no-argument action, so a lambda can be stored and run later.
 */
package app.callback

/** A call kept for later; TaskRunner kind 16 runs it. */
class DeferredCall(val handler: Handler) {
    fun interface Handler {
        fun handle()
    }
}
