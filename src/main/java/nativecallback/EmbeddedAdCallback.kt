package nativecallback

import android.view.View

/** Render and event callback of an embedded (banner / feed) ad. */
abstract class EmbeddedAdCallback {
    open fun onAdShow() {}

    open fun onAdClick() {}

    open fun onAdClosed() {}

    open fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {}

    open fun onRenderFail(view: View?, errMsg: String, code: Int) {}

    open fun onAdError(code: Int, errMsg: String) {}
}
