/*
 * Holds the VIP goods list and the selection as LiveData and runs loading and purchase through
 * BaseViewModel.request, so failures reach onFailed and pageState.
 */
package com.ixvivan.biz.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import billing.PayService
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.VipGoods
import com.ixvivan.common.base.BaseViewModel

/** 会员商品：列表、选中项、下单并支付。 */
class CartViewModel(app: Application, private val api: XHApi) : BaseViewModel(app) {
    val goods = MutableLiveData<List<VipGoods>>()
    val selectedGoods = MutableLiveData<VipGoods?>()

    fun loadGoods(onFailed: (String) -> Unit) = request(onFailed) {
        val list = api.vipGoods()
        goods.value = list
        // The selection survives reloads. Only when none exists does the first item become
        // selected, or null for an empty list.
        if (selectedGoods.value == null) selectedGoods.value = list.firstOrNull()
    }

    /** 为选中商品下单并拉起支付，回调是否已支付。 */
    fun buy(onResult: (Boolean) -> Unit, onFailed: (String) -> Unit) = request(onFailed) {
        // Throwing inside request turns a missing selection into an onFailed call with this
        // message.
        val item = selectedGoods.value ?: throw IllegalStateException("请选择商品")
        val order = api.createOrder(mapOf("goodsId" to item.id.orEmpty()))
        onResult(PayService.pay(order.orderNo.orEmpty()))
    }
}
