/*
 * Covers logging in from the 我的 tab and editing the account page against local API servers. setUp
 * makes a LocalApiServer the API, sets a host system property to a loopback address, clears the
 * stored token and user so each test starts logged out, and enables sign-in. tearDown stops both
 * servers, clears the property and enables sign-in again. The first test swaps in an AppApiServer
 * to run the whole flow; the others script refusals on the LocalApiServer and check its recorded
 * calls. NATIVE graphics mode gives real bitmap pixels, which the PNG encoding and the red check
 * rely on.
 */
package com.ixvivan.biz.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apiserver.AppApiServer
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import signin.WeChatSignIn
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration

/** Login (sign-in code exchanged by the API) and the account page (avatar, nickname, gender, save). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateUserInfoFragmentTest {
    // The replacement API host; [server] gives the refusals it never gives.
    private val host = AppApiServer()
    /**
     * Made per test in setUp, and the API for every test unless it calls host.useAsApi().
     */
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
        host.stop()
        System.clearProperty("qweather.host")
        WeChatSignIn.enabled = true
    }

    /**
     * An intent already started by another page is reused as it is; otherwise one naming the
     * fragment class is built.
     */
    private fun open(fragment: Class<*>, intent: Intent? = null): FragmentActivity {
        val start = intent ?: Intent(RuntimeEnvironment.getApplication(), FragmentContainActivity::class.java)
            .putExtra("intent_fragment_name", fragment.name)
        val activity = Robolectric.buildActivity(FragmentContainActivity::class.java, start).setup().get()
        idle(Duration.ofMillis(300))
        return activity
    }

    /**
     * single fails the test unless exactly one account page fragment is in the activity.
     */
    private fun accountPage(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<UpdateUserInfoFragment>().single()

    /**
     * Reads the centre pixel. A drawable that is not a bitmap gives null, which never equals
     * Color.RED, so the result is false.
     */
    private fun ImageView.isRed() = (drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == Color.RED

    @Test
    fun loginFromMineTabThenEditAvatarNicknameGenderAndSave() {
        host.useAsApi()
        val mineHost = open(TabMineFragment::class.java)
        val mine = mineHost.supportFragmentManager.fragments.filterIsInstance<TabMineFragment>().single()
        mine.mViewBinding.llUserInfo.performClick()
        // The click first has to log in and then start the account page; waiting for the started
        // intent covers both.
        assertTrue(idleUntil { shadowOf(mineHost).peekNextStartedActivity() != null })
        assertTrue(UserManager.isLoggedIn())
        val next = shadowOf(mineHost).nextStartedActivity
        assertEquals(UpdateUserInfoFragment::class.java.name, next.getStringExtra("intent_fragment_name"))

        val activity = open(UpdateUserInfoFragment::class.java, next)
        val b = accountPage(activity).mViewBinding
        val id = b.tvUserId.text.toString()
        val nickname = b.tvNickname.text.toString()
        assertTrue(id.isNotEmpty() && nickname.isNotEmpty())
        assertEquals(R.drawable.icon_check_box_checked, shadowOf(b.cbMale.drawable).createdFromResId)

        // Avatar: the picked red image is uploaded and drawn from the address the server answers.
        b.ivAvatar.performClick()
        // The avatar click asks for an image through a chooser, and its result is delivered below
        // by hand.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        val image = Uri.parse("content://media/external/images/1")
        // An 8×8 image filled with red is encoded as PNG so the content resolver can serve it
        // under the image URI.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStream(image, ByteArrayInputStream(png))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        assertTrue(idleUntil { b.ivAvatar.isRed() })

        // Nickname through its dialog, then female.
        b.llNickname.performClick()
        idle(Duration.ofMillis(300))
        val dialog = ShadowDialog.getLatestDialog()
        val edit = dialog.findViewById<EditText>(com.ixvivan.biz.R.id.etNickname)!!
        // The dialog opens with the current nickname filled in.
        assertEquals(nickname, edit.text.toString())
        edit.setText("小明 ")
        dialog.findViewById<TextView>(com.ixvivan.biz.R.id.tvConfirm)!!.performClick()
        idle(Duration.ofMillis(300))
        // The trailing space stays on screen until the save.
        assertEquals("小明 ", b.tvNickname.text.toString())
        b.llFemale.performClick()
        assertEquals(R.drawable.icon_check_box_checked, shadowOf(b.cbFemale.drawable).createdFromResId)
        // Choosing female clears the male box.
        assertEquals(R.drawable.icon_check_box_unable, shadowOf(b.cbMale.drawable).createdFromResId)

        b.btnSave.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "保存成功" })
        assertTrue(activity.isFinishing)
        // The session of the login stays; reopening shows what the server saved.
        assertTrue(UserManager.isLoggedIn())
        val again = accountPage(open(UpdateUserInfoFragment::class.java)).mViewBinding
        // The reopened page shows the nickname as the server saved it, without the trailing space.
        assertEquals(listOf(id, "小明"), listOf(again.tvUserId.text.toString(), again.tvNickname.text.toString()))
        assertEquals(R.drawable.icon_check_box_checked, shadowOf(again.cbFemale.drawable).createdFromResId)
        assertTrue(idleUntil { again.ivAvatar.isRed() })
    }

    @Test
    fun failedLoginsShowTheFailureAndKeepTheUserLoggedOut() {
        val host = open(TabMineFragment::class.java)
        val mine = host.supportFragmentManager.fragments.filterIsInstance<TabMineFragment>().single()
        // The user cancels the sign-in: nothing reaches the server.
        WeChatSignIn.enabled = false
        mine.mViewBinding.tvLogin.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "登录失败" })
        // call gives null for a path that was never requested.
        assertNull(server.call("user/login"))

        // The server refuses, or answers without a session.
        WeChatSignIn.enabled = true
        // Two answers are tried: a refusal with code 401, and a success whose data has no token.
        // Both must fail the login.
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
        // After a second of idling, no page has been started.
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun saveChecksTheNicknameAndShowsServerErrors() {
        // A blank nickname and a sex padded with spaces, stored as they are.
        UserManager.saveUser(UserData(id = "u2", nickname = "  ", sex = " F ", token = "t-2"))
        val activity = open(UpdateUserInfoFragment::class.java)
        val b = accountPage(activity).mViewBinding
        // A stored "F" shows as female.
        assertEquals(R.drawable.icon_check_box_checked, shadowOf(b.cbFemale.drawable).createdFromResId)

        b.btnSave.performClick()
        idle(Duration.ofMillis(300))
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        assertNull(server.call("user/update"))

        // Set straight on the text view, since that is the value the save reads.
        b.tvNickname.text = "阿花"
        server.answer("user/update", """{"code":500,"msg":"昵称含敏感词"}""")
        b.btnSave.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "昵称含敏感词" })
        // Female is sent as "2" in the update request.
        assertTrue(server.call("user/update")!!.body.contains("\"sex\":\"2\""))
        assertFalse(activity.isFinishing)
        // A refused save leaves the stored user unchanged.
        assertEquals("  ", UserManager.getUser()?.nickname)
    }
}
