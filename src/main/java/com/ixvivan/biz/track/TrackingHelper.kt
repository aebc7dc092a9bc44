/*
 * Writes tracked events to the debug log only; a null params map is logged as {}.
 */
package com.ixvivan.biz.track

import app.util.CommonUtils

/** Event tracking: writes each event and its parameters to the log. */
object TrackingHelper {
    @JvmStatic
    fun track(event: String, params: Map<String, Any?>?) {
        CommonUtils.logDebugMessage("track $event ${params ?: emptyMap<String, Any?>()}")
    }
}
