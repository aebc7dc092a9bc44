package embedded

import nativecallback.EmbeddedAdCallback

/** The ad rendered into one container and its business callback. */
class LayoutRequest(val ad: Any, val callback: EmbeddedAdCallback)
