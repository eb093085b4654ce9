/*
 * Socket effect carrying an OkHttp WebSocket and an optional close reason.
 */
package unnamed

import okhttp3.WebSocket

internal data class CloseSocketEffect(
    val webSocket: WebSocket,
    val reason: String?
) : SocketEffect()
