package scanoptions

import analyze.ScanAnalyzer
import scanconfig.ScanConfig
import scanconfig.ScanType

/** What CameraScanner decodes and how: the area from config and the analyzer that reads frames. */
class ScanOptions {
    var config: ScanConfig = ScanConfig()
    var type: ScanType = ScanType.DEFAULT
    var enabled: Boolean = true
    var ratio: Float = 0.8f
    var offsetX: Int = 0
    var offsetY: Int = 0
    var analyzer: ScanAnalyzer = ScanAnalyzer()
}
