/*
 * Keeps the four corner points of a barcode symbol in image coordinates.
 */
package barcode

import com.google.zxing.ResultPoint

/** zxing PDF417's BoundingBox: the four corners of the symbol in the image. */
class BarcodeBounds(
    val topLeft: ResultPoint,
    val bottomLeft: ResultPoint,
    val topRight: ResultPoint,
    val bottomRight: ResultPoint,
) {
    /**
     * Takes the higher of the two top corners and truncates it: y values 12.7 and 10.2 give 10.
     */
    val minY: Int get() = minOf(topLeft.y, topRight.y).toInt()
}
