package scanconfig

/** DEFAULT decodes the whole frame, CUSTOM only the centred square of ScanConfig.ratio. */
enum class ScanType { DEFAULT, CUSTOM }

/** Decode area and options: ratio of the short side, first/second = horizontal/vertical offset in px. */
class ScanConfig {
    var type: ScanType = ScanType.DEFAULT
    var enabled: Boolean = true
    var reversed: Boolean = false
    var ratio: Float = 0.8f
    var first: Int = 0
    var second: Int = 0
}
