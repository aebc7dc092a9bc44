package J1

/** The app's R8 copy of zxing's PerspectiveTransform, its coefficients readable. */
class PerspectiveTransform(
    @JvmField val a11: Float, @JvmField val a12: Float, @JvmField val a13: Float,
    @JvmField val a21: Float, @JvmField val a22: Float, @JvmField val a23: Float,
    @JvmField val a31: Float, @JvmField val a32: Float, @JvmField val a33: Float,
)
