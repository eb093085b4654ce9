/*
 * Holds an enabled flag and an optional log level. DISABLED pairs false with null.
 */
package unnamed

data class OtelConfig(
    val isEnabled: Boolean,
    val logLevel: OtelLogLevel?
) {
    companion object {
        val DISABLED = OtelConfig(
            isEnabled = false,
            logLevel = null
        )
    }
}
