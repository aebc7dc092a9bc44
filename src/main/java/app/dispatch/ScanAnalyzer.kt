/*
 * A frame is decoded only while analyzing is on and options exist, and it is always closed in
 * finally, because CameraX sends no new frame until the current one is closed.
 */
package app.dispatch

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/** Camera frame analyzer of a CameraScanner: decodes with its scanOptions.analyzer and delivers hits. */
class ScanAnalyzer(private val scanner: CameraScanner) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        try {
            val options = scanner.scanOptions
            if (scanner.analyzing && options != null) {
                options.analyzer.analyze(image, options)?.let { scanner.deliver(it) }
            }
        } finally {
            image.close()
        }
    }
}
