/*
 * Persists the signed-in user. login trades a WeChat code for UserData through XHApi, and saveUser
 * stores that data; isLoggedIn and getUser only read the stored values back.
 */
package com.ixvivan.biz

import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.UserData
import com.ixvivan.common.utils.MyLog
import com.ixvivan.common.utils.SpUtils
import com.squareup.moshi.Moshi
import org.koin.java.KoinJavaComponent
import signin.WeChatSignIn

/**
 * 登录用户：token 存于 SpUtils "sp_token"（请求头 App-Authorization 读取），用户资料存于 "sp_user"。
 */
object UserManager {
    private const val KEY_TOKEN = "sp_token"
    private const val KEY_USER = "sp_user"

    /**
     * Resolved from Koin on each use, so Koin must be started before any read or write.
     */
    private val adapter
        get() = KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter(UserData::class.java)

    fun isLoggedIn(): Boolean = SpUtils.getInstance().getString(KEY_TOKEN, "").isNotEmpty()

    fun getUser(): UserData? {
        val json = SpUtils.getInstance().getString(KEY_USER, "")
        return if (json.isEmpty()) null else adapter.fromJson(json)
    }

    /** 保存用户资料；带 token 时同时更新登录态。 */
    fun saveUser(data: UserData) {
        SpUtils.getInstance().putString(KEY_USER, adapter.toJson(data))
        // A reply without a token keeps the old token, so saving an updated profile doesn't log
        // the user out.
        if (!data.token.isNullOrEmpty()) SpUtils.getInstance().putString(KEY_TOKEN, data.token)
    }

    /** 微信授权后用授权码登录，成功返回 true。 */
    suspend fun login(): Boolean {
        val code = WeChatSignIn.authorize() ?: return false
        return try {
            val data = KoinJavaComponent.get<XHApi>(XHApi::class.java).login(mapOf("code" to code))
            // A reply without a token counts as failure, and nothing is stored.
            if (data.token.isNullOrEmpty()) return false
            saveUser(data)
            true
        } catch (e: Exception) {
            MyLog.error("login failed", e)
            false
        }
    }
}
