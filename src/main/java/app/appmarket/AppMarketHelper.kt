/*
 * Keeps a fixed table of Android app stores, and finds, ranks and opens the ones present on the
 * device. getInstalledMarkets builds an ordered list from that table. The caller's target store
 * comes first, then the store matched to the phone maker, then every other installed entry in
 * table order. Each store is checked with isInstalled and kept only once. The two launch methods
 * send an ACTION_VIEW intent for a URI, either to any handler or only to one package, and return
 * whether an activity was started.
 */
package app.appmarket

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import java.util.ArrayList
import java.util.Locale

/**
 * 主流应用商店工具类
 */
object AppMarketHelper {

    // 主流Android应用商店列表
    val markets = listOf(
        AppMarket("华为应用市场", "com.huawei.appmarket", "appmarket://", "https://appgallery.huawei.com/app/"),
        AppMarket("荣耀应用市场", "com.hihonor.appmarket", "appmarket://", "https://app.hihonor.com/app/"),
        AppMarket("小米应用商店", "com.xiaomi.market", "mimarket://", "https://app.mi.com/details?id="),
        AppMarket("OPPO软件商店", "com.oppo.market", "oppomarket://", "https://store.oppo.com/app/"),
        AppMarket("OPPO软件商店", "com.heytap.market", "market://", "https://store.oppo.com/app/"),
        AppMarket("vivo应用商店", "com.vivo.appstore", "vivomarket://", "https://dev.vivo.com.cn/appstore/"),
        AppMarket("vivo应用商店", "com.bbk.appstore", "vivomarket://", "https://dev.vivo.com.cn/appstore/"),
        AppMarket("应用宝", "com.tencent.android.qqdownloader", "market://", "https://sj.qq.com/myapp/detail.htm?apkName="),
        AppMarket("360手机助手", "com.qihoo.appstore", "market://", "https://zhushou.360.cn/detail/index/soft_id/"),
        AppMarket("百度手机助手", "com.baidu.appsearch", "bdapp://", "https://shouji.baidu.com/software/"),
        AppMarket("魅族应用商店", "com.meizu.mstore", "mstore://", "https://app.flyme.cn/apps/"),
        AppMarket("豌豆荚", "com.wandoujia.phoenix2", "wandoujia://", "https://www.wandoujia.com/apps/"),
        AppMarket("三星应用商店", "com.sec.android.app.samsungapps", "samsungapps://", "https://apps.samsung.com/appquery/"),
        AppMarket("Google Play", "com.android.vending", "market://", "https://play.google.com/store/apps/details?id=")
    )

    /**
     * 根据商店名称查找
     */
    fun findByName(name: String): AppMarket? {
        // Returns the first entry whose name matches exactly, or null. Several entries share a
        // name, so "OPPO软件商店" always yields com.oppo.market.
        return markets.find { it.name == name }
    }

    /**
     * 根据包名查找
     */
    fun findByPackage(packageName: String): AppMarket? {
        // Package names are distinct in the table, so at most one entry can match.
        return markets.find { it.packageName == packageName }
    }

    /**
     * 通过 URI Scheme 启动商店（通用方式）
     */
    fun launchUri(context: Context, uri: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // NEW_TASK lets startActivity work when the context is not an Activity, such as an
            // Application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Resolving first returns false when no installed app handles the URI, instead of
            // waiting for the start to throw.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                true
            } else false
        } catch (e: Exception) {
            // Any failure, such as a refused start, is reported as false rather than thrown.
            false
        }
    }

    /**
     * 通过包名指定目标启动 URI（精准启动指定商店）
     */
    fun launchInPackage(context: Context, uri: String, pkg: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // Restricting the intent to pkg makes the resolve check below fail when that store is
            // not installed or has no activity for this URI.
            intent.setPackage(pkg)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                true
            } else false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取当前设备上已安装的应用商店列表（按优先级排列）
     */
    fun getInstalledMarkets(context: Context, targetPackage: String): ArrayList<AppMarket> {
        val list = ArrayList<AppMarket>()

        // 1. 有目标包名时优先放在第一
        if (targetPackage.isNotEmpty()) {
            // An empty, unknown or uninstalled target adds nothing, so the list then starts with
            // the brand store.
            val matched = markets.find { it.packageName == targetPackage }
            if (matched != null && isInstalled(context, matched.packageName)) {
                list.add(matched)
            }
        }

        // 2. 追加当前手机品牌对应的原生商店（去重）
        val brand = Build.MANUFACTURER.lowercase(Locale.getDefault())
        // For example, on a Xiaomi device with target com.android.vending, where both stores are
        // installed, the list becomes Google Play, then 小米应用商店, then the remaining installed
        // stores.
        val defaultMarket = when {
            brand.contains("huawei") -> findByName("华为应用市场")
            brand.contains("honor") -> findByName("荣耀应用市场")
            brand.contains("xiaomi") || brand.contains("redmi") -> findByName("小米应用商店")
            // Prefers an installed com.heytap.market (or com.vivo.appstore), else the older store.
            brand.contains("oppo") -> findByPackage("com.heytap.market")?.takeIf { isInstalled(context, it.packageName) } ?: findByName("OPPO软件商店")
            brand.contains("vivo") -> findByPackage("com.vivo.appstore")?.takeIf { isInstalled(context, it.packageName) } ?: findByPackage("com.bbk.appstore")
            brand.contains("meizu") -> findByName("魅族应用商店")
            brand.contains("samsung") -> findByName("三星应用商店")
            else -> null
        }
        // contains uses data-class equality over all four fields, so a brand store that was
        // already added as the target is not added twice.
        if (defaultMarket != null && isInstalled(context, defaultMarket.packageName) && !list.contains(defaultMarket)) {
            list.add(defaultMarket)
        }

        // 3. 追加其他已安装的商店（去重）
        markets.forEach { market ->
            if (isInstalled(context, market.packageName) && !list.contains(market)) {
                // Entries are appended in table order, so Google Play comes last among the extras.
                list.add(market)
            }
        }

        // The list is empty when no store from the table is installed.
        return list
    }

    private fun isInstalled(context: Context, pkg: String): Boolean = try {
        // Flags 0 asks for no extra data; only whether the lookup throws matters.
        context.packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
