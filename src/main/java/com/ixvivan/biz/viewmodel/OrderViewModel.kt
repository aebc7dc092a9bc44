/*
 * Loads orders through BaseViewModel.request and publishes them as LiveData; the list call always
 * passes 1.
 */
package com.ixvivan.biz.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.OrderData
import com.ixvivan.common.base.BaseViewModel

class OrderViewModel(app: Application, private val api: XHApi) : BaseViewModel(app) {
    val orders = MutableLiveData<List<OrderData>>()

    fun loadOrders(onFailed: (String) -> Unit) = request(onFailed) {
        orders.value = api.orderList(1)
    }
}
