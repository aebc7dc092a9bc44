/*
 * Sits between the ad SDK and one container's business callback. Each event goes to the business
 * callback; show, click, close and render failure also go to ToastUtil.globalCallback with the
 * scheduler's ad type and code id. Render success moves the ad view into the container. Close and
 * render failure release the container: its views are removed, and if the scheduler still maps it
 * to this ad, the entry is removed and the ad destroyed.
 */
package embedded

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util.ToastUtil
import nativecallback.EmbeddedAdCallback

/**
 * Puts the rendered ad view into [layout], reports events to the business [callback] and the global
 * callback, and frees the container when the ad closes or fails.
 */
class RenderCallback(
    private val scheduler: EmbeddedAdScheduler,
    private val layout: FrameLayout,
    private val ad: Any,
    private val callback: EmbeddedAdCallback
) : EmbeddedAdCallback() {
    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        // The view is first detached from any former parent, since adding a view that has a parent
        // throws. Old content is cleared so the container holds one ad view.
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            layout.removeAllViews()
            layout.addView(view)
        }
        callback.onRenderSuccess(view, width, height, isExpress)
    }

    override fun onRenderFail(view: View?, errMsg: String, code: Int) {
        // Release runs first, so the container is already empty and unregistered when the business
        // callback is told.
        release()
        callback.onRenderFail(view, errMsg, code)
        ToastUtil.globalCallback?.onAdError(scheduler.kind.adType, scheduler.config.codeId, errMsg)
    }

    override fun onAdShow() {
        callback.onAdShow()
        ToastUtil.globalCallback?.onAdShow(scheduler.kind.adType, scheduler.config.codeId, scheduler.kind.toAdInfo(ad))
    }

    override fun onAdClick() {
        callback.onAdClick()
        ToastUtil.globalCallback?.onAdClick(scheduler.kind.adType, scheduler.config.codeId)
    }

    override fun onAdClosed() {
        release()
        callback.onAdClosed()
        ToastUtil.globalCallback?.onAdClose(scheduler.kind.adType, scheduler.config.codeId)
    }

    /**
     * Errors go only to the business callback, with no release and no global report.
     */
    override fun onAdError(code: Int, errMsg: String) {
        callback.onAdError(code, errMsg)
    }

    /** Empties the container and destroys the ad if it is still the one registered there. */
    private fun release() {
        layout.removeAllViews()
        // Identity check on the ad: the entry is removed and the ad destroyed only while this
        // container still belongs to this ad, so a newer ad's entry survives.
        if (scheduler.layoutRequests[layout]?.ad === ad) {
            scheduler.layoutRequests.remove(layout)
            scheduler.kind.destroy(ad)
        }
    }
}
