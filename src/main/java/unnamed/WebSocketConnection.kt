/*
 * Closes the underlying web socket with the reason's code and text; @Synchronized makes concurrent
 * shutdown calls on one instance run one at a time.
 */
package unnamed

class WebSocketConnection(
    val okHttpWebSocketHolder: FunctionAdapter4,
    val okHttpWebSocketEventObserver: OkHttpWebSocketEventObserver,
    val connectionEstablisher: ConnectionEstablisher
) {

    @Synchronized
    fun shutdown(shutdownReason: ShutdownReason) {
        okHttpWebSocketHolder.close(shutdownReason.code, shutdownReason.reason)
    }
}
