package scanconfig

/** DEFAULT decodes the whole frame, CUSTOM only the centred square of ScanConfig.ratio. */
enum class ScanType { DEFAULT, CUSTOM }

/** Decode area and options: ratio of the short side, offsetX/offsetY = horizontal/vertical offset in px. */
class ScanConfig {
    var type: ScanType = ScanType.DEFAULT
    var enabled: Boolean = true
    var reversed: Boolean = false
    var ratio: Float = 0.8f
    var offsetX: Int = 0
    var offsetY: Int = 0
}
