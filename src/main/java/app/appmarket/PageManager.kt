/*
 * Callers add and remove records themselves; this object only holds the list.
 */
package app.appmarket

/** Open BaseActivity pages in the order they were created; each page removes itself in finish() or onDestroy(). */
object PageManager {
    val pages: MutableList<PageRecord> = mutableListOf()
}
