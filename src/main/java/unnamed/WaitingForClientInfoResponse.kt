/*
 * Socket state that keeps its WebSocket and is built on ConnectingState.
 */
package unnamed

import okhttp3.WebSocket

data class WaitingForClientInfoResponse(val webSocket: WebSocket) : WebSocketState(ConnectingState)
