package dsl

/** 进度限制在 0..max 内 */
fun Int.limitProgress(max: Int): Int = coerceIn(0, max)
