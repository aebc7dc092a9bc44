/*
 * Supplies a scanner camera's lens choice and finishes its Preview and ImageAnalysis builders.
 * Every member is open, and the base versions build each use case with the caller's settings
 * unchanged.
 */
package camera

import android.content.Context
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview

/** Camera options for the scanner; lensFacing -1 lets CameraX pick the camera. */
open class CameraConfig(val context: Context) {
    open val lensFacing: Int = -1

    open fun buildPreview(builder: Preview.Builder): Preview = builder.build()

    open fun buildImageAnalysis(builder: ImageAnalysis.Builder): ImageAnalysis = builder.build()
}
