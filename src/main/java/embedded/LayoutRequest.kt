package embedded

import nativecallback.AppLog

/** The ad rendered into one container and its business callback. */
class LayoutRequest(val ad: Any, val callback: AppLog)
