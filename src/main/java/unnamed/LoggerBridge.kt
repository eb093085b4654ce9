/*
 * Implements Logger3 by forwarding each of the four log levels, with the message unchanged, to the
 * matching Logger2 method.
 */
package unnamed

class LoggerBridge : Logger3 {
    override fun info(message: String) {
        Logger2.info(message)
    }

    override fun debug(message: String) {
        Logger2.debug(message)
    }

    override fun error(message: String) {
        Logger2.error(message)
    }

    override fun warn(message: String) {
        Logger2.warn(message)
    }
}
