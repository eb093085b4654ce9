/*
 * Logging settings; logging is enabled by default exactly when a level is given.
 */
package unnamed

class LogConfig(
    val logLevel: LogLevel? = null,
    val isEnabled: Boolean = logLevel != null
)
