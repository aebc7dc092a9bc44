package embedded

/** 缓存池条目：广告对象 [ad] 和加载完成的时间戳 [loadTime]。 */
data class CachedAd(val ad: Any?, val loadTime: Long)
