/*
 * Pairs a code id with a flag for whether the slot is available.
 */
package app.network

data class SplashSlot(val codeId: String, val available: Boolean)
