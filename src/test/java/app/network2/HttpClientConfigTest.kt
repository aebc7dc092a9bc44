package app.network2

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

/** J24: the API client (HttpClientConfig: headers, log, envelope unwrapping, error codes) and SimpleRequest. */
@RunWith(RobolectricTestRunner::class)
class HttpClientConfigTest {
    private lateinit var server: LocalApiServer
    private val api: XHApi get() = KoinJavaComponent.get(XHApi::class.java)

    @Before
    fun setUp() {
        server = LocalApiServer().useAsApi()
        SpUtils.getInstance().putString("sp_token", "")
    }

    @After
    fun tearDown() {
        server.stop()
        NetHeaderConfig.EMPTY.apply { channel = ""; device = "" }
        BizEnv.isDebugBuild = false
        XHDebugConfig.channelOverride = ""
    }

    @Test
    fun apiCallSendsHeadersAndReturnsTheEnvelopeData() {
        SpUtils.getInstance().putString("sp_token", "tok-9")
        server.answer("app/protocol", """{"code":0,"msg":"ok","data":{"privacyPolicy":"http://x/p","versionInfo":{"versionCode":"7"}}}""")
        val data = runBlocking { api.protocol() }
        assertEquals("http://x/p", data.privacyPolicy)
        assertEquals("7", data.versionInfo?.versionCode)
        val headers = server.call("app/protocol")!!.headers
        // Filled by the app's start from the package and the platform; the channel has no source.
        assertEquals(listOf("com.garbevo.langjing", "", "android", "1.0.0", "tok-9"),
            listOf("x-app-id", "x-channel", "x-system", "x-app-version", "app-authorization").map { headers[it] })
        // No device id under Robolectric: none of the three device headers goes out.
        assertFalse(headers.containsKey("x-device") || headers.containsKey("x-device-type"))
        val log = ShadowLog.getLogsForTag("LogInterceptor").map { it.msg }
        assertTrue(log.toString(), log.any { it.startsWith("--> GET ${server.url}app/protocol") })
        assertTrue(log.toString(), log.any { it.startsWith("<-- 200 ${server.url}app/protocol") })
    }

    @Test
    fun deviceHeadersTokenAndDebugChannelFollowTheSettings() {
        NetHeaderConfig.EMPTY.apply { device = "dev-42"; channel = "store" }
        server.answer("app/feedback", """{"code":200,"data":null}""")
        fun send() = runBlocking { api.feedback(mapOf("content" to "c")) }.let { server.call("app/feedback")!!.headers }
        val headers = send()
        assertEquals(listOf("dev-42", "1", "robolectric"), listOf("x-device", "x-device-encrypt", "x-device-type").map { headers[it] })
        assertFalse(headers.containsKey("app-authorization"))
        // The channel override counts in debug builds only.
        XHDebugConfig.channelOverride = "debug-ch"
        assertEquals("store", send()["x-channel"])
        BizEnv.isDebugBuild = true
        assertEquals("debug-ch", send()["x-channel"])
    }

    @Test
    fun errorCodeBecomesCommonExceptionWithTheServerMessage() {
        for ((answer, expected) in listOf("""{"code":1001,"msg":"签名错误","data":{}}""" to "1001 签名错误", """{"code":-1,"message":"维护中"}""" to "-1 维护中")) {
            server.answer("app/protocol", answer)
            val e = runCatching { runBlocking { api.protocol() } }.exceptionOrNull() as CommonException
            assertEquals(expected, "${e.code} ${e.message}")
        }
    }

    data class Place(val name: String, val level: Int)

    @Test
    fun simpleRequestSendsParamsAndHeadersAndReportsFailures() {
        server.answer("geo", """{"name":"北京","level":2}""")
        fun get() = runCatching { runBlocking { SimpleRequest("${server.url}geo").apply { params["n"] = 3; headers["X-Key"] = "k1" }.execute(Place::class.java) } }
        assertEquals(Place("北京", 2), get().getOrThrow())
        val call = server.call("geo")!!
        assertEquals("n=3", call.query)
        assertEquals("k1", call.headers["x-key"])
        // The API client's own headers are not added to these plain requests.
        assertNull(call.headers["x-app-id"])

        server.answer("geo", """{"error":"denied"}""", status = 403)
        assertEquals("SimpleHttpException: HTTP 403", get().exceptionOrNull()!!.let { "${it.javaClass.simpleName}: ${it.message}" })
        server.answer("geo", "null")
        assertEquals("SimpleParseException", get().exceptionOrNull()!!.javaClass.simpleName)
    }
}
