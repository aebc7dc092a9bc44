/*
 * Opens the pages reached from the 我的 tab inside FragmentContainActivity, each named by its class
 * in the "intent_fragment_name" extra. A local API server is started before each test. Pages are
 * driven by clicks and text entry. Results are read from started intents, toasts, the web view
 * shadow's last loaded URL and the requests the server recorded. Each test starts with no token,
 * an unopened privacy policy, unpaid payments and a privacy policy URL on the local server, and
 * tearDown stops the server and resets the protocol data. Replies arrive asynchronously, so tests
 * wait on them with idleUntil.
 */
package com.ixvivan.biz.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.AppApiServer
import app.network.LocalApiServer
import app.network.idle
import app.network.idleUntil
import app.pages.PrivacyFragment
import app.pages.ServiceFragment
import app.pages.WebNavigator
import billing.PayService
import com.garbevo.langjing.ui.main.fragment.TabMineFragment
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.data.ProtocolData
import com.ixvivan.biz.data.UserData
import com.ixvivan.biz.util.AppConfig
import com.ixvivan.common.base.FragmentContainActivity
import com.ixvivan.common.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The pages the 我的 tab opens (complaint, feedback, orders, VIP, privacy policy, user agreement, web pages). */
@RunWith(RobolectricTestRunner::class)
class MinePagesTest {
    /**
     * Set up anew for each test. The result of useAsApi is kept so the same server can be stopped
     * and its recorded requests read.
     */
    private lateinit var server: AppApiServer

    @Before
    fun setUp() {
        server = AppApiServer().useAsApi()
        SpUtils.getInstance().putString("sp_token", "")
        // Points the privacy policy at the local server so the web page test can compare the
        // loaded URL.
        AppConfig.protocolData = ProtocolData(privacyPolicy = "${server.url}privacy.html")
        AppConfig.privacyPolicyOpened = false
        PayService.paid = false
    }

    @After
    fun tearDown() {
        server.stop()
        AppConfig.protocolData = ProtocolData()
    }

    /**
     * Builds the activity through its lifecycle and idles 300 ms so the page is in place before
     * the test touches it.
     */
    private fun open(intent: Intent): FragmentActivity =
        Robolectric.buildActivity(FragmentContainActivity::class.java, intent).setup().get().also { idle(Duration.ofMillis(300)) }

    private fun open(page: Class<*>) =
        open(Intent(RuntimeEnvironment.getApplication(), FragmentContainActivity::class.java).putExtra("intent_fragment_name", page.name))

    /**
     * The page is the fragment placed in the activity's content view; !! fails the test when none
     * is there.
     */
    private fun FragmentActivity.page(): Fragment = supportFragmentManager.findFragmentById(android.R.id.content)!!

    /**
     * Depth-first: the view, then each child's subtree in order, so results keep the layout's
     * order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Collects the texts of every TextView in the tree, buttons included, and drops the empty
     * ones.
     */
    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

    /** Clicks after the pages' 500 ms repeat-click guard has passed. */
    private fun clickLater(view: View) {
        // A real-time sleep, 50 ms past the 500 ms guard.
        Thread.sleep(550)
        view.performClick()
        idle(Duration.ofMillis(200))
    }

    @Test
    fun mineRowsOpenTheirPagesAndTheAgreementShowsItsWebPage() {
        UserManager.saveUser(UserData(id = "u1", token = "t1"))
        val host = open(TabMineFragment::class.java)
        val b = (host.page() as TabMineFragment).mViewBinding
        for ((row, target) in listOf(b.llComplaint to VipComplaintFragment::class.java, b.llFeedback to FeedBackFragment::class.java,
            b.llOrder to OrderListFragment::class.java, b.llVip to VipFragment::class.java,
            b.llAgreement to PrivacyFragment::class.java, b.llService to ServiceFragment::class.java)) {
            row.performClick()
            idle(Duration.ofMillis(300))
            // nextStartedActivity takes each intent off the queue, so every row is checked against
            // the intent its own click started.
            val next = shadowOf(host).nextStartedActivity
            assertEquals(FragmentContainActivity::class.java.name, next.component!!.className)
            assertEquals(target.name, next.getStringExtra("intent_fragment_name"))
        }
        // Clicked again so that the privacy page can actually be opened from the intent it starts.
        b.llAgreement.performClick()
        val web = (open(shadowOf(host).nextStartedActivity).page() as PrivacyFragment).mViewBinding
        assertEquals("${server.url}privacy.html", shadowOf(web.webView).lastLoadedUrl)
        assertTrue(texts(web.baseTitle).contains("隐私政策"))
        // Opening the privacy page sets the flag that setUp cleared.
        assertTrue(AppConfig.privacyPolicyOpened)
    }

    @Test
    fun webNavigatorOpensAPageUnderItsTitleOrElseThePagesOwn() {
        val from = open(FeedBackFragment::class.java)
        // A given title is kept; with an empty title, the title the page itself reports is shown.
        for ((title, shown) in listOf("帮助" to "帮助", "" to "Help Center")) {
            WebNavigator.openWebPage(from, "${server.url}help.html", title)
            val web = (open(shadowOf(from).nextStartedActivity).page() as WebFragment).mViewBinding
            assertEquals("${server.url}help.html", shadowOf(web.webView).lastLoadedUrl)
            shadowOf(web.webView).webChromeClient.onReceivedTitle(web.webView, "Help Center")
            // single fails if both titles show or neither does.
            assertEquals(shown, texts(web.baseTitle).single { it == "帮助" || it == "Help Center" })
        }
    }

    @Test
    fun feedbackNeedsContentAndSubmitsIt() {
        val activity = open(FeedBackFragment::class.java)
        val root = activity.page().requireView()
        // The first two EditTexts in layout order are the content and contact fields.
        val (content, contact) = views(root).filterIsInstance<EditText>()
        val submit = views(root).filterIsInstance<Button>().single()
        // A first click needs no wait for the guard. Empty content stops at a toast and sends
        // nothing.
        submit.performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertTrue(server.feedback.isEmpty())

        content.setText("  很好用 ")
        contact.setText("13800000000")
        clickLater(submit)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "提交成功" })
        // The content is sent trimmed, the contact as typed.
        assertEquals(listOf("""{"content":"很好用","contact":"13800000000"}"""), server.feedback)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRefusedFeedbackShowsTheServerMessageAndStays() {
        // This test's own server answers the feedback call with code 500. Using it as the API
        // takes over from setUp's server until it is stopped.
        val refusing = LocalApiServer().answer("app/feedback", """{"code":500,"msg":"提交太频繁"}""").useAsApi()
        val activity = open(FeedBackFragment::class.java)
        val root = activity.page().requireView()
        views(root).filterIsInstance<EditText>().first().setText("很好用")
        clickLater(views(root).filterIsInstance<Button>().single())
        // The server's msg is shown as the toast.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "提交太频繁" })
        assertFalse(activity.isFinishing)
        refusing.stop()
    }

    @Test
    fun complaintChecksEachFieldThenSubmits() {
        val activity = open(VipComplaintFragment::class.java)
        val b = (activity.page() as VipComplaintFragment).mViewBinding
        // Fields are checked in order: type, then phone, then content. Every click after this
        // first one waits out the guard.
        b.btnSubmit.performClick()
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast())
        b.tvType.performClick()
        idle(Duration.ofMillis(300))
        val options = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().filter { it.text.isNotEmpty() }
        assertEquals(listOf("扣费问题", "退款问题", "服务问题", "其他问题"), options.map { it.text.toString() })
        // The second option is the one the sent body carries as "REFUND".
        options[1].performClick()
        idle(Duration.ofMillis(300))
        assertEquals("退款问题", b.tvType.text.toString())

        clickLater(b.btnSubmit)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        b.etPhone.setText("13900000000")
        clickLater(b.btnSubmit)
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast())
        assertTrue(server.complaints.isEmpty())

        b.tvAccountType.performClick()
        // A click on the account type sets it to the value the body later carries.
        assertEquals("支付宝", b.tvAccountType.text.toString())
        b.etContent.setText("重复扣费")
        clickLater(b.btnSubmit)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "提交成功" })
        // All four fields reach the server in one JSON body.
        assertEquals(listOf("""{"type":"REFUND","accountType":"支付宝","phone":"13900000000","content":"重复扣费"}"""), server.complaints)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun vipOrdersTheChosenGoodsWhichStaysUnpaidInTheOrderList() {
        // Two goods for the VIP page; the second one is ordered.
        server.goods("""[{"id":"g1","name":"月卡","price":"9.9"},{"id":"g2","name":"年卡","price":"99"}]""")
        assertTrue(runBlocking { UserManager.login() })
        // Opens a new order list page on each call and returns its only RecyclerView.
        fun orders() = views(open(OrderListFragment::class.java).page().requireView()).filterIsInstance<RecyclerView>().single()
        val empty = orders()
        // Before any order, the list shows only its empty text.
        assertTrue(idleUntil { texts(empty) == listOf("暂无数据") })

        val root = open(VipFragment::class.java).page().requireView()
        // Each goods item shows as its name, two spaces, ¥ and its price.
        assertTrue(idleUntil { texts(root).containsAll(listOf("月卡  ¥9.9", "年卡  ¥99")) })
        views(root).filterIsInstance<TextView>().first { it.text.toString() == "年卡  ¥99" }.performClick()
        idle(Duration.ofMillis(200))
        views(root).filterIsInstance<Button>().single { it.text.toString() == "立即开通" }.performClick()
        // PayService.paid is false from setUp, so the payment ends unfinished.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "支付未完成" })

        val list = orders()
        assertTrue(idleUntil { texts(list).containsAll(listOf("年卡", "¥99", "未支付")) })
        // The order shows its number, a run of word characters, after the label.
        assertTrue(texts(list).any { it.matches(Regex("订单号：\\w+")) })
    }
}
