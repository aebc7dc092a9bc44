/*
 * Stores the Application in a static field, then starts the ad SDK with a default config.
 * ensureInit does nothing until init has supplied an Application, or while the SDK already reports
 * ready.
 */
package adsdk

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/** Starts the ad SDK once an Application is known. */
object AdSdkInit {
    @JvmStatic
    var application: Application? = null

    @JvmStatic
    fun init(app: Application) {
        application = app
        ensureInit()
    }

    /** Initialises the SDK unless it is already running. */
    @JvmStatic
    fun ensureInit() {
        val app = application ?: return
        if (TTAdSdk.isSdkReady()) return
        TTAdSdk.init(app, TTAdConfig.Builder().build())
    }
}
