package embedded

// The render callback of the embedded kinds, under the names the kinds use.
typealias EmbeddedAdCallback = nativecallback.AppLog
typealias EmbeddedAdRenderListener = nativecallback.AppLog
typealias EmbeddedRenderCallbacks = nativecallback.AppLog
