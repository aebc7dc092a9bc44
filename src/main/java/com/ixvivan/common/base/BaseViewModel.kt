/*
 * Base for view models that publish a PageState and run suspend work in viewModelScope.
 */
package com.ixvivan.common.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    /** 页面状态，由 [BaseVmFragment] 监听并显示加载框 */
    val pageState = MutableLiveData(PageState())

    /**
     * 在 viewModelScope 中执行请求：期间为 LOADING，异常时为 ERROR 并回调 onFailed。
     */
    protected fun request(onFailed: (String) -> Unit, block: suspend () -> Unit) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value can be set directly.
            pageState.value = PageState(PageStateType.LOADING)
            try {
                block()
                // On success the state returns to the default, which clears LOADING.
                pageState.value = PageState()
            } catch (e: Exception) {
                // The same message goes to pageState and onFailed, falling back to 请求失败 when the
                // exception has none.
                val msg = e.message ?: "请求失败"
                pageState.value = PageState(PageStateType.ERROR, msg, e.javaClass.name)
                onFailed(msg)
            }
        }
    }
}
