package ext

/** value 限制在 [min, max] 内 */
fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
