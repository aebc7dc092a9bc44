/*
 * Holds the agreement flag for the login page and runs UserManager.login in viewModelScope,
 * passing its boolean result to the caller.
 */
package com.ixvivan.biz.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.api.XHApi
import com.ixvivan.common.base.BaseViewModel
import kotlinx.coroutines.launch

class LoginViewModel(app: Application, val api: XHApi) : BaseViewModel(app) {
    /** 是否已勾选同意用户协议与隐私政策 */
    val isAgreed = MutableLiveData(false)

    fun login(onResult: (Boolean) -> Unit) {
        // Does not go through request, so pageState stays unchanged during login.
        viewModelScope.launch { onResult(UserManager.login()) }
    }
}
