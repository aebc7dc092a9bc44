package J1

/** The app's R8 copy of zxing's BitMatrix: a = width, b = height, b(x, y) reads a bit, i(x, y) sets it. */
class b(@JvmField val a: Int, @JvmField val b: Int) {
    private val rowSize = (a + 31) / 32
    private val bits = IntArray(rowSize * b)

    fun b(x: Int, y: Int): Boolean = (bits[y * rowSize + x / 32] ushr (x and 0x1f)) and 1 != 0

    fun i(x: Int, y: Int) {
        val offset = y * rowSize + x / 32
        bits[offset] = bits[offset] or (1 shl (x and 0x1f))
    }
}
