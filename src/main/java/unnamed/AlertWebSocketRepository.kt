/*
 * Each public method starts from client.observeSuccessfulLogout(), flatMaps into one
 * wsRequestService.makeRequest call bound to the client's lifecycle owner, retries once when
 * RetryPolicy.isInvalidUserCheck matches, and passes errors to RetryPolicy.logUnhandledError. All
 * methods share the single lazily built client. deleteAlert drops the response and keeps only
 * completion, and sendRequest maps the response to Unit. Koin lookups through this class go to
 * GlobalKoinHolder.
 */
package unnamed

import com.zalveria.android.feature.alert.data.entity.AlertDto
import com.zalveria.android.util.extensions.retryOnceIf
import java.util.UUID
import org.koin.core.component.KoinComponent

class AlertWebSocketRepository(
    private val wsRequestService: RequestService
) : AlertRepository, KoinComponent {
    /**
     * SYNCHRONIZED makes concurrent first callers share one factory-built client. The factory
     * receives this repository, so building the client can use its Koin lookups.
     */
    val client by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        UserSessionFlowsFactory(this).create()
    }

    fun refresh() =
        client.observeSuccessfulLogout()
            .flatMap { wsRequestService.makeRequest(client.getLifecycleOwner()) { getAlerts() } }
            .retryOnceIf(RetryPolicy.isInvalidUserCheck)
            .doOnError(RetryPolicy.logUnhandledError)

    fun saveAlert(alert: AlertDto) =
        client.observeSuccessfulLogout()
            .flatMap { wsRequestService.makeRequest(client.getLifecycleOwner()) { postPriceAlert(alert) } }
            .retryOnceIf(RetryPolicy.isInvalidUserCheck)
            .doOnError(RetryPolicy.logUnhandledError)

    /**
     * ignoreElement keeps only success or error, so callers get no response value.
     */
    fun deleteAlert(xid: UUID) =
        client.observeSuccessfulLogout()
            .flatMap { wsRequestService.makeRequest(client.getLifecycleOwner()) { deleteAlert(xid.toString()) } }
            .retryOnceIf(RetryPolicy.isInvalidUserCheck)
            .doOnError(RetryPolicy.logUnhandledError)
            .ignoreElement()

    fun updateCredentials(newCredentials: NewCredentials) =
        client.observeSuccessfulLogout()
            .flatMap { wsRequestService.makeRequest(client.getLifecycleOwner()) { updateCredentials(newCredentials) } }
            .retryOnceIf(RetryPolicy.isInvalidUserCheck)
            .doOnError(RetryPolicy.logUnhandledError)

    /**
     * The UUID is sent as its string form, and map { Unit } discards whatever the request returns.
     */
    fun sendRequest(url: String?, xid: UUID, token: String?) =
        client.observeSuccessfulLogout()
            .flatMap { wsRequestService.makeRequest(client.getLifecycleOwner()) {
                sendTokenRequest(url, xid.toString(), token)
            } }
            .retryOnceIf(RetryPolicy.isInvalidUserCheck)
            .doOnError(RetryPolicy.logUnhandledError)
            .map { Unit }

    /**
     * Overriding getKoin makes every KoinComponent lookup in this class resolve from
     * GlobalKoinHolder.
     */
    override fun getKoin() = GlobalKoinHolder.get()
}
