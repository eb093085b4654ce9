/*
 * Turns two telemetry configs into one log-level command by comparing their enabled flags and log
 * levels.
 */
package unnamed

object LogStateEvaluator {
    fun evaluate(old: OtelConfig?, new: OtelConfig): LogLevelCommand {
        // A null old config counts as disabled. The first config therefore yields Enable if it is
        // enabled and Reset if not.
        val currentEnabled = old?.isEnabled ?: false
        val newEnabled = new.isEnabled

        return when {
            !currentEnabled && newEnabled ->
                LogLevelCommand.Enable(new.logLevel ?: FlowCollector3.ERROR)
            currentEnabled && !newEnabled ->
                LogLevelCommand.Disable
            // A null level falls back to ERROR. For example, a level going from null to X gives
            // UpdateLogLevel(ERROR, X), but two null levels give Reset.
            currentEnabled && newEnabled && old?.logLevel != new.logLevel ->
                LogLevelCommand.UpdateLogLevel(
                    from = old?.logLevel ?: FlowCollector3.ERROR,
                    to = new.logLevel ?: FlowCollector3.ERROR
                )
            else -> LogLevelCommand.Reset
        }
    }
}
