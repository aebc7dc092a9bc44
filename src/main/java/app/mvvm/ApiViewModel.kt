/*
 * A view model that holds an API client and one untyped LiveData value.
 */
package app.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ixvivan.biz.api.XHApi
import com.ixvivan.common.base.BaseViewModel

class ApiViewModel(app: Application, val api: XHApi) :
    BaseViewModel(app) {
    val data = MutableLiveData<Any?>()
}
