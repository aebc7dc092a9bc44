package embedded

import adcallback.FullscreenAdCallback
import androidx.fragment.app.FragmentActivity

/**
 * 请求快照：发起请求的 [activity] 以及业务层结果回调 [callback]。
 */
class EmbeddedAdRequest(val activity: FragmentActivity, val callback: FullscreenAdCallback)
