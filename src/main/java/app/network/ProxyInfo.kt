package app.network

/**
 * Holds proxy settings with the port kept as a String; hashCode and toString are overridden.
 */
data class ProxyInfo(
    val host: String,
    val port: String,
    val enabled: Boolean
) {
    override fun hashCode(): Int {
        return (enabled.hashCode() * 31 + host.hashCode()) * 31 + port.hashCode()
    }

    override fun toString(): String {
        return "ProxyInfo(isEnabled=$enabled, host=$host, port=$port)"
    }
}
