/*
 * A plain mutable holder. The constructor parameters carry the common slot settings with defaults,
 * e.g. one ad, deep links on, sound on, 640 by 320 images and an express size of 0 by 0; every
 * other field starts at zero, false or null, except isExpress, which starts true. Nothing is
 * validated or derived here.
 */
package app.util

import com.bytedance.sdk.openadsdk.TTAdLoadType

/**
 * Request of one ad load (the SDK's ad slot). The kinds fill it either through the constructor or
 * through setters.
 */
class AdLoadParams(
    var codeId: String = "",
    var adCount: Int = 1,
    var supportDeepLink: Boolean = true,
    var isMuted: Boolean = false,
    var allowShowDialog: Boolean = false,
    var imageWidth: Int = 640,
    var imageHeight: Int = 320,
    var expressWidth: Float = 0f,
    var expressHeight: Float = 0f,
    var extraData: Any? = null,
    var userId: String = "",
    var adType: Int = 0,
    var loadType: TTAdLoadType? = TTAdLoadType.UNKNOWN
) {
    var isExpress = true
    var mediaExtra: String? = null
    var retryCount = 0
    var isBidding = false
    var orientation = 0
    var rewardName: String? = null
    var count = 0
    var flags = 0
    var renderType = 0
    var needAdLogo = false
    var isSplashTestDemo = false
    var configType = 0
    var mGeo = false
    var adConfig = 0
    var parsedVideoId = 0
    var extraType = 0
    var extraParams: Any? = null
    var settings: Any? = null
    var ext: Any? = null
    var ext2: Any? = null
    var dialog: Any? = null
    var backup: Any? = null
    var reserved: Any? = null
    var extra: Any? = null
    var adId: Any? = null
    var forSplashZoomOutValue: Any? = null
    var prefixMaterialModels: Any? = null
    var suffixMaterialModels: Any? = null
    var midMaterialModels: Any? = null
    var vid: Any? = null
    var cachedMaterialModels: Any? = null
    var midMaterialAdMetaMap: Any? = null
}
