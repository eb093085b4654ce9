package unnamed

import okhttp3.OkHttpClient
import okhttp3.Request

class ModelEffectFunction(
    val client: OkHttpClient,
    val webSocketMapper: MoshiAdapters2,
    val clientInfoQueryManager: AppInstanceStore
) : EffectProvider {

    companion object {
        // Request for the web socket endpoint; the system property "zalveria.socket.url" points
        // it elsewhere, e.g. at the stand-in server on this machine.
        val endpointRequest: Request = Request.Builder()
            .url(System.getProperty("zalveria.socket.url", "wss://endpoint.service.example:443/v2.0"))
            .build()
    }

    override fun transform(upstream: EventStream): StreamSource {
        val connect = SocketConnectLambda(this, 28)
        // switchMap follows only the latest upstream event, dropping the connection made for the
        // previous one.
        return upstream.switchMap(RxFunctionAdapter(connect, 17))
    }
}
