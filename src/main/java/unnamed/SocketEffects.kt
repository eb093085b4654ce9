package unnamed

import com.zalveria.android.network.websocket.polling.event.InvocationCall
import com.zalveria.android.network.websocket.polling.event.SignCall
import okhttp3.WebSocket

/** An effect of the socket connection loop, run by ModelEffectFunction. */
abstract class SocketEffect

/** Writes the request to the socket of the current session. */
data class SendRequestEvent(val webSocket: WebSocket, val request: BaseEvent) : SocketEffect()

/** Starts (true) or cancels (false) the timer that closes the socket of an app in the background. */
data class SetConnectionTimeout(val enabled: Boolean) : SocketEffect()

/** The server asks the app to make an HTTP call; the reply goes out in the same session. */
data class InvocationRequestContext(val invocation: InvocationCall, val sessionID: Int) : SocketEffect()

/** The server asks the wallet to sign; the reply goes out in the same session. */
data class SignRequestContext(val request: SignCall, val sequence: Int) : SocketEffect()
