/*
 * Implements LogLevelController by delegating listeners and both levels to Logger2, so the state
 * is held there rather than in this instance.
 */
package unnamed

internal class AppLogConfig : LogLevelController {

    /**
     * Creating an instance resets Logger2's levels to WARN and NONE, overwriting whatever they
     * were before.
     */
    init {
        this.logLevel = CommonLogLevel.WARN
        this.alertLevel = CommonLogLevel.NONE
    }

    override fun addLogListener(listener: LogListener) {
        Logger2.addListener(listener)
    }

    override fun removeLogListener(listener: LogListener) {
        Logger2.removeListener(listener)
    }

    override var logLevel: CommonLogLevel
        get() = Logger2.logLevel
        set(value) {
            Logger2.logLevel = value
        }

    /**
     * alertLevel is stored as Logger2's visualLogLevel.
     */
    override var alertLevel: CommonLogLevel
        get() = Logger2.visualLogLevel
        set(value) {
            Logger2.visualLogLevel = value
        }
}
