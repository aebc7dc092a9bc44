package com.ixvivan.biz.data

/** 登录用户；sex 为服务端原值（"1"/"2"/"男"/"女"...），token 仅登录接口返回。 */
data class UserData(
    val id: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val sex: String? = null,
    val token: String? = null,
)
