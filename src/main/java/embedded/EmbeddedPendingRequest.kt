package embedded

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import nativecallback.EmbeddedAdCallback

/** A container waiting for the next loaded ad. */
class EmbeddedPendingRequest(val activity: FragmentActivity, val container: FrameLayout, val callback: EmbeddedAdCallback)
