/*
 * Copies the Y plane of a camera frame into a tightly packed byte array, optionally crops it to a
 * centred square, and runs a QR-only ZXing reader over it. When the options allow, it tries once
 * more with inverted luminance. One reader, with its hints set once, serves every call and is
 * reset after each attempt.
 */
package analyze

import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import scanconfig.ScanType
import scanoptions.ScanOptions

/** Decodes QR codes with ZXing from the luminance (Y) plane of a YUV_420_888 camera frame. */
class ScanAnalyzer {

    private val reader = MultiFormatReader().apply {
        setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
                DecodeHintType.TRY_HARDER to true,
                DecodeHintType.CHARACTER_SET to "UTF-8"
            )
        )
    }

    fun analyze(image: ImageProxy, options: ScanOptions): Result? {
        // A disabled scan returns null before any copying, the same as a frame with no code.
        if (!options.enabled) return null
        val plane = image.planes[0]
        val width = image.width
        val height = image.height
        // duplicate gives this copy its own position, so moving it row by row leaves the plane
        // buffer's position untouched.
        val buffer = plane.buffer.duplicate()
        val data = ByteArray(width * height)
        // Rows may be padded (rowStride >= width), so copy them one by one.
        for (row in 0 until height) {
            // Row starts sit rowStride bytes apart: with width 640 and rowStride 704, the 64
            // padding bytes at the end of each row are skipped.
            buffer.position(row * plane.rowStride)
            buffer.get(data, row * width, width)
        }
        return decode(data, width, height, options)
    }

    fun decode(data: ByteArray, width: Int, height: Int, options: ScanOptions): Result? {
        var left = 0
        var top = 0
        var w = width
        var h = height
        if (options.type == ScanType.CUSTOM) {
            // The square's side is the shorter edge times ratio, e.g. 1280x720 with ratio 0.8
            // gives 576, so left = 352 + offsetX clamped to 0..704 and top = 72 + offsetY clamped
            // to 0..144. ratio must stay within 0..1 for these ranges to exist.
            val size = (minOf(width, height) * options.ratio).toInt()
            left = ((width - size) / 2 + options.offsetX).coerceIn(0, width - size)
            top = ((height - size) / 2 + options.offsetY).coerceIn(0, height - size)
            w = size
            h = size
        }
        val source = PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false)
        // The inverted source is tried only when the first pass finds nothing and config.reversed
        // is set, which lets light-on-dark codes be read.
        return decode(source) ?: if (options.config.reversed) decode(source.invert()) else null
    }

    /**
     * A ReaderException (no code found, checksum or format failure) becomes null, and reset runs
     * on every path so no reader state carries over to the next frame.
     */
    private fun decode(source: LuminanceSource): Result? = try {
        reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
    } catch (e: ReaderException) {
        null
    } finally {
        reader.reset()
    }
}
