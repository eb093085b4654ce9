/*
 * Sends this device's language, region, default time zone and instance id to the server as a
 * client-info request over the socket. The reply is exposed as a Completable for the caller's
 * chain.
 */
package unnamed

import com.zalveria.android.network.websocket.polling.event.ClientInfo
import com.zalveria.android.network.websocket.polling.event.ClientInfoRequest
import com.zalveria.android.network.websocket.polling.event.ClientInfoResponse
import com.zalveria.android.util.AppInstanceId
import io.reactivex.Completable
import java.util.Locale
import java.util.TimeZone

class AppInstanceRequestHandler(
    private val requestService: InstrumentRequestService,
    val appInstanceId: AppInstanceId,
) : BaseViewModel() {

    /** Tells the server this instance's language and region ([locale]), as the socket's client info. */
    fun setCredentials(appInstanceId: String, locale: Locale): Completable {
        // The device id comes from the appInstanceId parameter, not the property, and the time
        // zone comes from the system default, not from the locale.
        val request = ClientInfoRequest(
            ClientInfo(
                language = locale.language,
                region = locale.country,
                timeZone = TimeZone.getDefault().id,
                deviceId = appInstanceId,
            )
        )
        // requestService must be a WsMarketDataRepository, or this cast throws ClassCastException
        // before any request is built into a stream.
        val response = (requestService as WsMarketDataRepository).wsRequestService.send(request)
            .cast(ClientInfoResponse::class.java)
        // The socket's requests are RxJava 3; the screen's chain is RxJava 2.
        return Completable.create { emitter ->
            val subscription = response.subscribe({ emitter.onComplete() }, { emitter.tryOnError(it) })
            emitter.setCancellable { subscription.dispose() }
        }
    }
}
