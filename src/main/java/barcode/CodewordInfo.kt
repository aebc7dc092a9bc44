/*
 * Holds one codeword's value, bucket and row together with the barcode's column count, row count
 * and row indicator fields, so one object serves both roles.
 */
package barcode

/**
 * zxing PDF417's Codeword merged with BarcodeMetadata. As a codeword: value, bucket and its row;
 * as metadata: columnCount, the row count (row) and the row indicator parts.
 */
class CodewordInfo(
    val columnCount: Int,
    var row: Int,
    val value: Int = 0,
    val bucket: Int = 0,
    val errorCorrectionLevel: Int = 0,
    val rowCountUpperPart: Int = 0,
    val rowCountLowerPart: Int = 0,
) {
    /** Row number read from a row indicator codeword. */
    fun syncRowNumber() {
        // Overwrites row from value and bucket using integer division: value 65 in bucket 6 gives
        // 2 * 3 + 2 = 8.
        row = (value / 30) * 3 + bucket / 3
    }
}
