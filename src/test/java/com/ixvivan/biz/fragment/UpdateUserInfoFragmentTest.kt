package com.ixvivan.biz.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.network.LocalApiServer
import app.network.idle
import app.network.idleUntil
import com.garbevo.langjing.R
import com.garbevo.langjing.ui.main.fragment.TabMineFragment
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.data.UserData
import com.ixvivan.common.base.FragmentContainActivity
import com.ixvivan.common.utils.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import signin.WeChatSignIn
import java.io.ByteArrayInputStream
import java.time.Duration

/** J20: login (sign-in code exchanged by the API) and the account page (avatar, nickname, gender, save). */
@RunWith(RobolectricTestRunner::class)
class UpdateUserInfoFragmentTest {
    private lateinit var server: LocalApiServer

    @Before
    fun setUp() {
        server = LocalApiServer().useAsApi()
        System.setProperty("qweather.host", "http://127.0.0.1:9")
        SpUtils.getInstance().putString("sp_token", "")
        SpUtils.getInstance().putString("sp_user", "")
        WeChatSignIn.enabled = true
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("qweather.host")
        WeChatSignIn.enabled = true
    }

    private fun open(fragment: Class<*>, intent: Intent? = null): FragmentActivity {
        val start = intent ?: Intent(RuntimeEnvironment.getApplication(), FragmentContainActivity::class.java)
            .putExtra("intent_fragment_name", fragment.name)
        val activity = Robolectric.buildActivity(FragmentContainActivity::class.java, start).setup().get()
        idle(Duration.ofMillis(300))
        return activity
    }

    private fun accountPage(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<UpdateUserInfoFragment>().single()

    @Test
    fun loginFromMineTabThenEditAvatarNicknameGenderAndSave() {
        server.answer("user/login", """{"code":0,"data":{"id":"u7","nickname":"旧名","avatar":"","sex":"1","token":"t-7"}}""")
        server.answer("user/upload", """{"code":0,"data":"http://127.0.0.1:9/a.png"}""")
        server.answer("user/update", """{"code":0,"data":{"id":"u7","nickname":"小明","avatar":"http://127.0.0.1:9/a.png","sex":"2"}}""")
        val mineHost = open(TabMineFragment::class.java)
        val mine = mineHost.supportFragmentManager.fragments.filterIsInstance<TabMineFragment>().single()
        mine.mViewBinding.llUserInfo.performClick()
        assertTrue(idleUntil { shadowOf(mineHost).peekNextStartedActivity() != null })
        assertTrue(server.call("user/login")!!.body.contains("\"code\":\""))
        assertTrue(UserManager.isLoggedIn())
        val next = shadowOf(mineHost).nextStartedActivity
        assertEquals(UpdateUserInfoFragment::class.java.name, next.getStringExtra("intent_fragment_name"))

        val activity = open(UpdateUserInfoFragment::class.java, next)
        val b = accountPage(activity).mViewBinding
        assertEquals("u7", b.tvUserId.text.toString())
        assertEquals("旧名", b.tvNickname.text.toString())
        assertEquals(R.drawable.icon_check_box_checked, shadowOf(b.cbMale.drawable).createdFromResId)

        // Avatar: the picked image is uploaded.
        b.ivAvatar.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        val image = Uri.parse("content://media/external/images/1")
        shadowOf(activity.contentResolver).registerInputStream(image, ByteArrayInputStream("PNGDATA".toByteArray()))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        assertTrue(idleUntil { server.call("user/upload") != null })
        assertTrue(server.call("user/upload")!!.body.contains("PNGDATA"))

        // Nickname through its dialog, then female.
        b.llNickname.performClick()
        idle(Duration.ofMillis(300))
        val dialog = ShadowDialog.getLatestDialog()
        val edit = dialog.findViewById<EditText>(com.ixvivan.biz.R.id.etNickname)!!
        assertEquals("旧名", edit.text.toString())
        edit.setText("小明 ")
        dialog.findViewById<TextView>(com.ixvivan.biz.R.id.tvConfirm)!!.performClick()
        idle(Duration.ofMillis(300))
        assertEquals("小明 ", b.tvNickname.text.toString())
        b.llFemale.performClick()
        assertEquals(R.drawable.icon_check_box_checked, shadowOf(b.cbFemale.drawable).createdFromResId)
        assertEquals(R.drawable.icon_check_box_unable, shadowOf(b.cbMale.drawable).createdFromResId)

        b.btnSave.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "保存成功" })
        val sent = server.call("user/update")!!.body
        assertTrue(sent, sent.contains("\"nickname\":\"小明\"") && sent.contains("\"sex\":\"2\"") && sent.contains("\"avatar\":\"http://127.0.0.1:9/a.png\""))
        assertTrue(activity.isFinishing)
        assertEquals("小明", UserManager.getUser()?.nickname)
        // The session of the login stays.
        assertTrue(UserManager.isLoggedIn())
    }

    @Test
    fun failedLoginsShowTheFailureAndKeepTheUserLoggedOut() {
        val host = open(TabMineFragment::class.java)
        val mine = host.supportFragmentManager.fragments.filterIsInstance<TabMineFragment>().single()
        // The user cancels the sign-in: nothing reaches the server.
        WeChatSignIn.enabled = false
        mine.mViewBinding.tvLogin.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "登录失败" })
        assertNull(server.call("user/login"))

        // The server refuses, or answers without a session.
        WeChatSignIn.enabled = true
        for (answer in listOf("""{"code":401,"msg":"授权码无效"}""", """{"code":0,"data":{"id":"u1"}}""")) {
            ShadowToast.reset()
            server.answer("user/login", answer)
            mine.mViewBinding.tvLogin.performClick()
            assertTrue(answer, idleUntil { ShadowToast.getTextOfLatestToast() == "登录失败" })
            assertFalse(UserManager.isLoggedIn())
        }
        // The account row does not open the page without a session.
        mine.mViewBinding.llUserInfo.performClick()
        idle(Duration.ofSeconds(1))
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun saveChecksTheNicknameAndShowsServerErrors() {
        UserManager.saveUser(UserData(id = "u2", nickname = "  ", sex = " F ", token = "t-2"))
        val activity = open(UpdateUserInfoFragment::class.java)
        val b = accountPage(activity).mViewBinding
        // A stored "F" shows as female.
        assertEquals(R.drawable.icon_check_box_checked, shadowOf(b.cbFemale.drawable).createdFromResId)

        b.btnSave.performClick()
        idle(Duration.ofMillis(300))
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        assertNull(server.call("user/update"))

        b.tvNickname.text = "阿花"
        server.answer("user/update", """{"code":500,"msg":"昵称含敏感词"}""")
        b.btnSave.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "昵称含敏感词" })
        assertTrue(server.call("user/update")!!.body.contains("\"sex\":\"2\""))
        assertFalse(activity.isFinishing)
        assertEquals("  ", UserManager.getUser()?.nickname)
    }
}
