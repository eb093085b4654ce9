/*
 * A closed set of logging commands: disable, enable at a level, reset, or switch from one level to
 * another.
 */
package unnamed

sealed class LogLevelCommand {
    object Disable : LogLevelCommand()
    data class Enable(val logLevel: LogLevel, ) : LogLevelCommand()
    object Reset : LogLevelCommand()
    data class UpdateLogLevel(
        val oldLevel: LogLevel,
        val newLevel: LogLevel,
    ) : LogLevelCommand()
}
