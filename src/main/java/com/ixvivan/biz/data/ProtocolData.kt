/*
 * The URL defaults apply when an instance is built without them; a null versionInfo makes
 * UpdateDialog show empty version text.
 */
package com.ixvivan.biz.data

/** 启动时下发的协议地址与版本信息 */
data class ProtocolData(
    val privacyPolicy: String = "https://api.example/privacy.html",
    val userAgreement: String = "https://api.example/agreement.html",
    val versionInfo: VersionInfo? = null,
)

data class VersionInfo(
    val versionCode: String? = null,
    val versionName: String? = null,
    val content: String? = null,
)
