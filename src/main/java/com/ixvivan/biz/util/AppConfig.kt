/*
 * Process-wide mutable state kept in a Kotlin object. Links reads protocolData on every call, so
 * replacing protocolData changes the links returned from then on.
 */
package com.ixvivan.biz.util

import com.ixvivan.biz.data.ProtocolData

/**
 * 应用配置：启动时拉取的协议数据，以及用户是否打开、读到多深的隐私政策与用户协议。
 */
object AppConfig {
    var protocolData = ProtocolData()

    val links = Links()

    var privacyPolicyOpened = false
    var userAgreementOpened = false

    /** 页面滚动到的最深位置（百分比） */
    var privacyPolicyDepth = 0
    var userAgreementDepth = 0

    class Links {
        fun getPrivacyPolicy(): String = protocolData.privacyPolicy
        fun getUserAgreement(): String = protocolData.userAgreement
    }
}
