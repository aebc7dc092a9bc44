/*
 * Checks the app's API client end to end against loopback servers: a good envelope is unwrapped
 * and logged, error codes become CommonException with code and message, and request headers follow
 * the stored token, the shared header settings and the debug flag. It also checks that
 * SimpleRequest sends query params and its own headers and maps HTTP and parse failures to its own
 * exceptions. Each test starts with a fresh LocalApiServer as the API host and an empty stored
 * token; tearDown puts the shared header, debug and channel settings back so one test's changes
 * cannot reach the next.
 */
package app.network2

import apiserver.AppApiServer
import app.network.LocalApiServer
import com.ixvivan.biz.BizEnv
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.XHDebugConfig
import com.ixvivan.common.net.SimpleRequest
import com.ixvivan.common.net.exception.CommonException
import com.ixvivan.common.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The API client (HttpClientConfig: headers, log, envelope unwrapping, error codes) and SimpleRequest. */
@RunWith(RobolectricTestRunner::class)
class HttpClientConfigTest {
    private lateinit var server: LocalApiServer
    /**
     * Looked up from Koin at each access rather than held in a field.
     */
    private val api: XHApi get() = KoinJavaComponent.get(XHApi::class.java)

    @Before
    fun setUp() {
        server = LocalApiServer().useAsApi()
        // An empty token means the first request below carries no App-Authorization header.
        SpUtils.getInstance().putString("sp_token", "")
    }

    @After
    fun tearDown() {
        server.stop()
        // These settings outlive a single test, so each is reset to empty or false.
        NetHeaderConfig.EMPTY.apply { channel = ""; device = "" }
        BizEnv.isDebugBuild = false
        XHDebugConfig.channelOverride = ""
    }

    @Test
    fun apiCallReturnsTheEnvelopeDataAndIsLogged() {
        // This test answers from a second host instead of the one from setUp, and stops it at the
        // end.
        val host = AppApiServer().useAsApi()
        host.protocol("""{"privacyPolicy":"http://x/p","versionInfo":{"versionCode":"7"}}""")
        val data = runBlocking { api.protocol() }
        assertEquals("http://x/p", data.privacyPolicy)
        assertEquals("7", data.versionInfo?.versionCode)
        val log = ShadowLog.getLogsForTag("LogInterceptor").map { it.msg }
        // The request line starts with the method and the full URL, and the reply line with the
        // status and the same URL.
        assertTrue(log.toString(), log.any { it.startsWith("--> GET ${host.url}app/protocol") })
        assertTrue(log.toString(), log.any { it.startsWith("<-- 200 ${host.url}app/protocol") })
        host.stop()
    }

    @Test
    fun errorCodeBecomesCommonExceptionAndHeadersFollowTheSettings() {
        // Sets the answer, expects a CommonException whose "code message" equals expected, and
        // returns the headers the server saw; a call that succeeds makes the cast of null throw,
        // failing the test there.
        fun send(answer: String, expected: String = "500 忙"): Map<String, String> {
            server.answer("app/protocol", answer)
            val e = runCatching { runBlocking { api.protocol() } }.exceptionOrNull() as CommonException
            assertEquals(expected, "${e.code} ${e.message}")
            return server.call("app/protocol")!!.headers
        }
        // Filled by the app's start from the package and the platform (the channel has no source); no device id under
        // Robolectric and no session: none of the device headers nor App-Authorization goes out.
        val plain = send("""{"code":1001,"msg":"签名错误","data":{}}""", "1001 签名错误")
        assertEquals(listOf("com.garbevo.langjing", "", "android", "1.0.0"), listOf("x-app-id", "x-channel", "x-system", "x-app-version").map { plain[it] })
        assertFalse(plain.keys.any { it.startsWith("x-device") || it == "app-authorization" })

        SpUtils.getInstance().putString("sp_token", "tok-9")
        NetHeaderConfig.EMPTY.apply { device = "dev-42"; channel = "store" }
        // The expected "-1 维护中" shows the message can come from a "message" field and that -1 also
        // counts as an error.
        val headers = send("""{"code":-1,"message":"维护中"}""", "-1 维护中")
        // With a stored token and a device id set, the session and device headers now go out; "1"
        // and "robolectric" are not set by this test.
        assertEquals(listOf("tok-9", "dev-42", "1", "robolectric"), listOf("app-authorization", "x-device", "x-device-encrypt", "x-device-type").map { headers[it] })
        // The channel override counts in debug builds only.
        XHDebugConfig.channelOverride = "debug-ch"
        // The override is set but the debug flag is still false, so the configured channel is
        // kept.
        assertEquals("store", send("""{"code":500,"msg":"忙"}""")["x-channel"])
        BizEnv.isDebugBuild = true
        assertEquals("debug-ch", send("""{"code":500,"msg":"忙"}""")["x-channel"])
    }

    data class Place(val name: String, val level: Int)

    @Test
    fun simpleRequestSendsParamsAndHeadersAndReportsFailures() {
        server.answer("geo", """{"name":"北京","level":2}""")
        /**
         * Each call builds a new request with query n=3 and header X-Key, and wraps the outcome so
         * a failure can be inspected instead of thrown.
         */
        fun get() = runCatching { runBlocking { SimpleRequest("${server.url}geo").apply { params["n"] = 3; headers["X-Key"] = "k1" }.execute(Place::class.java) } }
        assertEquals(Place("北京", 2), get().getOrThrow())
        val call = server.call("geo")!!
        assertEquals("n=3", call.query)
        /**
         * Read in lower case because the server lowercases header names.
         */
        assertEquals("k1", call.headers["x-key"])
        // The API client's own headers are not added to these plain requests.
        assertNull(call.headers["x-app-id"])

        server.answer("geo", """{"error":"denied"}""", status = 403)
        /**
         * A 403 fails as SimpleHttpException with the message "HTTP 403"; the error body is not
         * parsed into a Place.
         */
        assertEquals("SimpleHttpException: HTTP 403", get().exceptionOrNull()!!.let { "${it.javaClass.simpleName}: ${it.message}" })
        server.answer("geo", "null")
        /**
         * A literal null body with status 200 cannot become a Place, so it fails as
         * SimpleParseException.
         */
        assertEquals("SimpleParseException", get().exceptionOrNull()!!.javaClass.simpleName)
    }
}
