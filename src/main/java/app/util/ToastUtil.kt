/*
 * Shows short toasts through the Context registered in Koin. It also mirrors the shared ad
 * callback, so both property names always read and write one value.
 */
package app.util

import android.content.Context
import android.widget.Toast
import com.ixvivan.advertising.AdGlobalCallBack
import org.koin.java.KoinJavaComponent

object ToastUtil {
    /** App-wide ad event sink; the same holder as [AdCallbacks.adCallback]. */
    var globalCallback: AdGlobalCallBack?
        get() = AdCallbacks.adCallback
        set(value) {
            AdCallbacks.adCallback = value
        }

    /** 短提示 */
    @JvmStatic
    fun show(msg: String) {
        // The Context is looked up in Koin on every call, so Koin must already be started with a
        // Context definition or the lookup throws before a toast is made.
        Toast.makeText(KoinJavaComponent.get<Context>(Context::class.java), msg, Toast.LENGTH_SHORT).show()
    }
}
