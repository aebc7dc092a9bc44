/*
 * Filters the codewords read from a left or right row indicator column. Each one whose row or
 * indicator value disagrees with the barcode metadata is set to null in place.
 */
package barcode

import detect.DetectionResultColumn

/** zxing PDF417's DetectionResultRowIndicatorColumn: the left or right row indicator column. */
class IndicatorColumn(bounds: BarcodeBounds, val isLeft: Boolean) : DetectionResultColumn(bounds) {

    /** Drops codewords whose row indicator value does not agree with the metadata. */
    fun discardInvalid(codewords: Array<CodewordInfo?>, metadata: CodewordInfo) {
        for (i in codewords.indices) {
            val codeword = codewords[i] ?: continue
            // Only the remainder below 30 is compared with the metadata.
            val indicator = codeword.value % 30
            var rowNumber = codeword.row
            // A row beyond metadata.row is dropped before its indicator is checked.
            if (rowNumber > metadata.row) {
                codewords[i] = null
                continue
            }
            // Adding two to right-column rows makes right row 0 take the check that left row 2
            // takes, so the three checks rotate between the two sides.
            if (!isLeft) rowNumber += 2
            // Example of the middle check: left row 4 gives 4 % 3 = 1, and indicator 7 passes only
            // if errorCorrectionLevel is 2 and rowCountLowerPart is 1.
            val valid = when (rowNumber % 3) {
                0 -> indicator * 3 + 1 == metadata.rowCountUpperPart
                1 -> indicator / 3 == metadata.errorCorrectionLevel && indicator % 3 == metadata.rowCountLowerPart
                else -> indicator + 1 == metadata.columnCount
            }
            // Failing codewords become null slots; the array keeps its length and nothing is
            // returned.
            if (!valid) codewords[i] = null
        }
    }
}
