/*
 * Holds an emulator verdict with its reasons; hashCode and toString are overridden, and the
 * generated equals is kept.
 */
package app.network

data class EmulatorInfo(
    val reasons: List<String>,
    val emulator: Boolean
) {
    override fun hashCode(): Int {
        return emulator.hashCode() * 31 + reasons.hashCode()
    }

    override fun toString(): String {
        return "EmulatorInfo(isEmulator=$emulator, reasons=$reasons)"
    }
}
