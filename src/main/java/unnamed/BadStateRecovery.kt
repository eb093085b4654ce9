/*
 * When the subclass reports a bad state at start, it logs the recovery message as a warning and
 * then recovers.
 */
package unnamed

abstract class BadStateRecovery : Recoverable {

    abstract override fun isInBadState(): Boolean

    abstract override fun recover()

    abstract override fun recoveryMessage(): String

    override fun start() {
        if (isInBadState()) {
            warn(recoveryMessage())
            recover()
        }
    }
}
