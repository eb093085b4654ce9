package unnamed

import com.spotify.mobius.rx3.RxMobius
import com.squareup.moshi.Moshi
import com.zalveria.android.network.websocket.polling.event.ClientInfoResponse
import com.zalveria.android.network.websocket.polling.event.InvocationReply
import com.zalveria.android.network.websocket.polling.event.SignReply
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

/**
 * Runs the effects of the socket connection loop: opens the socket and turns what it hears into
 * the loop's events, writes requests to it, closes it, and answers the server's HTTP invocations.
 */
class ModelEffectFunction(
    val client: OkHttpClient,
    val webSocketMapper: Moshi,
    val clientInfoQueryManager: AppInstanceStore,
    val invocationClient: OkHttpClient = client,
    val signReplies: ObservableTransformer<SignRequestContext, Any>? = null,
) : ObservableTransformer<Any, Any> {

    companion object {
        // Request for the web socket endpoint (Settings.WEBSOCKET_URL).
        val endpointRequest: Request
            get() = Request.Builder()
                .url(com.zalveria.android.util.Settings.WEBSOCKET_URL)
                .build()

        /** How long a socket of an app in the background stays open. */
        const val BACKGROUND_TIMEOUT_MILLIS = 60_000L
    }

    private val requestAdapter = webSocketMapper.adapter(BaseEvent::class.java)
    private val incomingAdapter = webSocketMapper.adapter(IncomingEvent::class.java)

    // The reason a client gave when it closed a socket: the close reports it, whatever the server
    // answers.
    private val closeReasons = ConcurrentHashMap<WebSocket, String>()

    private val handler: ObservableTransformer<Any, Any> = RxMobius.subtypeEffectHandler<Any, Any>()
        // switchMap follows only the latest open effect, dropping the connection made for the
        // previous one.
        .addTransformer(OpenSocketEffect::class.java) { effects -> effects.switchMap(::connect) }
        .addConsumer(SendRequestEvent::class.java) { effect ->
            effect.webSocket.send(requestAdapter.toJson(effect.request))
        }
        .addConsumer(CloseSocketEffect::class.java) { effect ->
            effect.reason?.let { closeReasons[effect.webSocket] = it }
            // 1000 is the WebSocket normal-closure status code. When close returns false, the
            // socket is cancelled so the connection is still torn down.
            if (!effect.webSocket.close(1000, effect.reason)) effect.webSocket.cancel()
        }
        .addTransformer(SetConnectionTimeout::class.java) { effects ->
            effects.switchMap { effect ->
                if (effect.enabled) {
                    Observable.timer(BACKGROUND_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS).map { ClientCloseReducer }
                } else {
                    Observable.empty()
                }
            }
        }
        .addTransformer(InvocationRequestContext::class.java) { effects ->
            effects.observeOn(Schedulers.io()).map(::invoke)
        }
        // Signing belongs to the wallet (SignReplyTransformer); without a wallet signer the request
        // is declined.
        .addTransformer(SignRequestContext::class.java) { effects ->
            signReplies?.apply(effects) ?: effects.map<Any> { effect ->
                SendRequestUpdate(SignReply("ERR_KEYNOTFOUND", null, null, effect.request.responseId), effect.sequence)
            }
        }
        .build()

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = upstream.compose(handler)

    private fun connect(effect: OpenSocketEffect): Observable<Any> {
        val open = Observable.create<Any> { emitter ->
            val listener = object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    emitter.onNext(OnSocketOpen(webSocket))
                    // The client info goes first; its reply decides the connection.
                    webSocket.send(requestAdapter.toJson(clientInfoQueryManager.clientInfoRequest()))
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    val event = try {
                        incomingAdapter.fromJson(text)
                    } catch (e: Exception) {
                        Timber.w(e, "Unreadable socket message: $text")
                        null
                    } ?: return
                    emitter.onNext(if (event is ClientInfoResponse) OnClientInfoResponse(event) else OnSocketResponse(event))
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    emitter.onNext(SocketClosingEvent(code, closeReasons[webSocket] ?: reason))
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    emitter.onNext(OnSocketClosed(webSocket, closeReasons.remove(webSocket) ?: reason, null))
                    emitter.onComplete()
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    emitter.onNext(OnSocketClosed(webSocket, closeReasons.remove(webSocket), t))
                    emitter.onComplete()
                }
            }
            val webSocket = client.newWebSocket(endpointRequest, listener)
            emitter.setCancellable { webSocket.cancel() }
        }
        return if (effect.delay > 0) {
            Observable.timer(effect.delay, TimeUnit.MILLISECONDS).flatMap { open }
        } else {
            open
        }
    }

    /** Makes the server's HTTP call and answers it, with code 0 when the call itself failed. */
    private fun invoke(effect: InvocationRequestContext): Any {
        val call = effect.invocation
        val reply = try {
            val method = call.httpMethod ?: "GET"
            val body = call.httpBody?.toRequestBody(call.httpHeaders?.get("Content-Type")?.toMediaTypeOrNull())
            val request = Request.Builder().url(call.url!!).method(method, if (method == "GET") null else body)
            call.httpHeaders?.forEach { (name, value) -> request.header(name, value) }
            invocationClient.newCall(request.build()).execute().use { response ->
                InvocationReply(call.responseId, response.code, response.body.string())
            }
        } catch (e: Exception) {
            Timber.w(e, "Invocation failed: ${call.url}")
            InvocationReply(call.responseId, 0, e.message)
        }
        return SendRequestUpdate(reply, effect.sessionID)
    }
}
