package com.ixvivan.biz.data

/** 会员商品 */
data class VipGoods(
    val id: String? = null,
    val name: String? = null,
    val price: String? = null,
)

/** 会员商品列表项：商品 + 是否选中 */
data class VipGoodsWrapper(val goods: VipGoods, val selected: Boolean)
