/*
 * Signals a connection event raised when a connection is closing, carrying its shutdown reason.
 */
package unnamed

data class OnConnectionClosing(val shutdownReason: ShutdownReason) : ConnectionEvent()
