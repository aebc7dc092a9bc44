/*
 * Interpolates between two integers with rounding, so every step lands on a whole value.
 */
package app.animation

object ColorEvaluator {
    /** Linear step from start to end, rounded, e.g. lerp(153, 0, 0.5f) = 77. */
    fun lerp(start: Int, end: Int, fraction: Float): Int = start + Math.round(fraction * (end - start))
}
