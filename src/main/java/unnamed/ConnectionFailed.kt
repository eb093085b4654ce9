/*
 * A connection state that carries the throwable that made the connection fail.
 */
package unnamed

data class ConnectionFailed(val throwable: Throwable) : ConnectionState()
