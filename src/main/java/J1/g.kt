package J1

/** The app's R8 copy of zxing's PerspectiveTransform: a..i are a11, a12, a13, a21, a22, a23, a31, a32, a33. */
class g(
    @JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float,
    @JvmField val d: Float, @JvmField val e: Float, @JvmField val f: Float,
    @JvmField val g: Float, @JvmField val h: Float, @JvmField val i: Float,
)
