package app.ads.feed

/** The feed ad's dislike callback: the same as the banner's (a picked reason closes the ad). */
typealias FeedDislikeListener = app.ads.DislikeCallback
