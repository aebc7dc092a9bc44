/*
 * One slot per row, from minY to the lower of the two bottom corners, inclusive.
 */
package detect

import barcode.BarcodeBounds
import barcode.CodewordInfo

/** zxing PDF417's DetectionResultColumn: one codeword slot per image row of the bounds. */
open class DetectionResultColumn(val bounds: BarcodeBounds) {
    val codewords: Array<CodewordInfo?> =
        arrayOfNulls(maxOf(bounds.bottomLeft.y, bounds.bottomRight.y).toInt() - bounds.minY + 1)

    fun indexOfRow(imageRow: Int): Int = imageRow - bounds.minY
}
