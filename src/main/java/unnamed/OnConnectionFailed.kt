/*
 * Socket event carrying the exception that made a connection fail.
 */
package unnamed

data class OnConnectionFailed(val throwable: Exception) : SocketEvent()
