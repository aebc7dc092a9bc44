/*
 * Wraps two XHApi calls in BaseViewModel.request, so each one sets pageState and sends exceptions
 * to onFailed instead of the success callback.
 */
package com.ixvivan.biz.viewmodel

import android.app.Application
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.api.XHApi
import com.ixvivan.common.base.BaseViewModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** 用户资料：头像上传与资料修改，成功后同步 [UserManager] 中的用户。 */
class ShopViewModel(app: Application, private val api: XHApi) : BaseViewModel(app) {

    fun uploadAvatar(path: String, onSuccess: (String) -> Unit, onFailed: (String) -> Unit) = request(onFailed) {
        val file = File(path)
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        onSuccess(api.upload(part))
    }

    /** sex：1 男，2 女 */
    fun updateUserInfo(nickname: String, avatar: String, sex: Int, onSuccess: () -> Unit, onFailed: (String) -> Unit) =
        request(onFailed) {
            // sex is sent as text, so 2 becomes "2". The returned user is saved before onSuccess
            // runs.
            val user = api.updateUserInfo(mapOf("nickname" to nickname, "avatar" to avatar, "sex" to sex.toString()))
            UserManager.saveUser(user)
            onSuccess()
        }
}
