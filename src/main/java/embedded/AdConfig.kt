/*
 * Value holder for one ad slot; the default cache duration of 30 * 60 * 1000 ms is thirty minutes.
 */
package embedded

/**
 * One ad slot: code id, express size in dp (0 = screen width / auto height), cache settings.
 */
data class AdConfig(
    val codeId: String,
    val width: Float = 0f,
    val height: Float = 0f,
    val mediaExtra: String? = null,
    val adTypeCode: Int = 8,
    val maxCacheSize: Int = 1,
    val cacheDuration: Long = 30 * 60 * 1000L
) {
    /**
     * Both express sizes return the configured values unchanged, so 0 stays 0 here.
     */
    val expressWidth: Float get() = width
    val expressHeight: Float get() = height
}
