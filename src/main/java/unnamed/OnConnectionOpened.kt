/*
 * Socket event holding the WebSocket of an opened connection.
 */
package unnamed

import okhttp3.WebSocket

data class OnConnectionOpened(val webSocket: WebSocket) : SocketEvent()
