package app.appmarket

/**
 * 应用商店数据模型
 */
data class AppMarket(
    val name: String,
    val packageName: String,
    val scheme: String,
    val webUrl: String
)
