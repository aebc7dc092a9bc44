/*
 * Runs an in-process HTTP server on the loopback interface that answers each path with a status
 * and JSON set by the test and records every request in arrival order. A test registers answers,
 * points the app's Retrofit at url, drives the app, then inspects calls. idleUntil and idle pump
 * Robolectric's main looper in slices so results coming back from the server's threads reach the
 * main thread.
 */
package app.network

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Loopback host for the answers that apiserver.AppApiServer never gives (refusals, odd envelopes, plain JSON): answers each path with the JSON a test gives and records the calls. */
class LocalApiServer {
    class Call(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String)

    /**
     * Port 0 lets the system choose a free port, which url reads back; backlog 0 takes the system
     * default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * Keys are paths without their leading slash; a concurrent map because the handler's thread
     * reads while the test writes.
     */
    private val answers = ConcurrentHashMap<String, Pair<Int, String>>()
    val calls = CopyOnWriteArrayList<Call>()

    init {
        server.createContext("/") { ex ->
            val path = ex.requestURI.path.trimStart('/')
            // Names are lowercased so tests can look up, for example, "x-app-id" however the
            // client spelled it; repeated values are joined with commas.
            val headers = ex.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.joinToString(",") }
            calls.add(Call(ex.requestMethod, path, ex.requestURI.rawQuery, headers, String(ex.requestBody.readBytes(), Charsets.UTF_8)))
            // An unregistered path gets 404 with an error envelope, e.g. path "geo" gives
            // {"code":404,"msg":"no answer for geo"}.
            val (status, json) = answers[path] ?: (404 to """{"code":404,"msg":"no answer for $path"}""")
            val bytes = json.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
            // The length is the UTF-8 byte count, so JSON with Chinese text is sized by bytes
            // rather than characters.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /**
     * Replaces any earlier answer for the same path and returns this server for chaining.
     */
    fun answer(path: String, json: String, status: Int = 200) = apply { answers[path] = status to json }

    /** Points every Retrofit the app builds from now on at this server. */
    fun useAsApi() = apply { RetrofitProvider.baseUrlOverride = url }

    /**
     * The newest recorded call to path, or null when none came.
     */
    fun call(path: String): Call? = calls.lastOrNull { it.path == path }

    fun stop() = server.stop(0)
}

/** Runs the main looper (and lets background threads work) until [done] holds or [limit] passes. */
fun idleUntil(limit: Duration = Duration.ofSeconds(10), done: () -> Boolean): Boolean {
    // The deadline is real time, while each pass advances fake looper time by 100 ms.
    val end = System.nanoTime() + limit.toNanos()
    while (System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(20)
    }
    // One last check after the deadline, so a condition met during the final sleep still counts.
    return done()
}

/** Idles the main looper for [time], letting background threads run. */
fun idle(time: Duration) {
    // The condition never holds, so this always runs for the whole duration.
    idleUntil(time) { false }
}
