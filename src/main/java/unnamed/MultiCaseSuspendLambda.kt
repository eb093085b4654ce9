/*
 * Dispatches on caseId to one of eight coroutine bodies, each casting the three captured values to
 * the types that case expects, so a mismatched combination fails with ClassCastException when
 * invoked. Cases 2 and 6 suspend while collecting WalletEventBus events, case 1 sends to a channel
 * and then launches more work on the WalletEventBus scope, and the default case posts a JSON-RPC
 * request over HTTP and returns the response text. Every other case returns Unit.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.valtatix.appkit.client.AppKit
import com.valtatix.appkit.domain.model.Session
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// Runs one of several coroutine bodies, picked by caseId, on up to three captured values.
class MultiCaseSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseId) {
            0 -> {
                val coinbaseInteractor = first as ChangeNetworkRouteState
                val chainInfo = second as ChainInfo
                // Saves a Coinbase session for the chain's id and the interactor's account address
                // before logging the identified row's id.
                coinbaseInteractor.saveSession(
                    Session.Coinbase(
                        chainInfo.id,
                        coinbaseInteractor.accountData.address
                    )
                )
                coinbaseInteractor.logger.log("Successful request: ${(third as IdentifiedRow).id}")
            }
            1 -> {
                val event = second as ModalEvent
                // The id passed is null when AppKit has no selected chain.
                val chain = findChainById(AppKit.selectedChain?.id, AppKit.chains)
                (first as ModalEventSender).channel.send(toChainEvent(event, chain))
                // Launch does not wait, so invoke returns before this follow-up work runs.
                WalletEventBus.scope.launch(block = EventSuspendLambda(2, event, null))
            }
            2 -> WalletEventBus.events.collect(EventCollector(first, second, third, 0))
            3 -> {
                val items = first as List<*>
                @Suppress("UNCHECKED_CAST")
                val shownCount = third as MutableState<Int>
                // Scrolls only when the list has grown past the recorded count: with 5 items and a
                // count of 3 it scrolls to index 4, while with 3 items and a count of 5 it only
                // lowers the count to 3.
                if (items.isNotEmpty() && items.size > shownCount.value) {
                    (second as LazyListState).animateScrollToItem(items.size - 1)
                }
                // The count is updated after any scroll, so the next call compares against this
                // size.
                shownCount.value = items.size
            }
            4 -> {
                (first as UncaughtExceptionForwarder).reporter.reportCrash(second as Thread, third as Throwable)
            }
            5 -> {
                val cleaner = first as SessionRequestCleaner
                val request = third as PendingRequest
                // Removes the pending entry by its key, then deletes the request's verify context
                // and unsubscribes from its topic.
                cleaner.pendingRequests.remove(second as String)
                cleaner.verifyContextStorage.delete(request.id)
                cleaner.relayInteractor.unsubscribe(request.topic)
            }
            6 -> WalletEventBus.events.collect(FilteringCollector(EventCollector(first, second, third, 1), 17))
            else -> {
                val walletService = (first as WalletServiceClient).api
                val sessionRequest = second as SignRpc.SessionRequest
                val url = (third as URL).toString()
                // Builds a JSON-RPC 2.0 envelope, copying id, method and params from the session
                // request.
                val payload = JSONObject()
                payload.put("jsonrpc", "2.0")
                payload.put("id", sessionRequest.id)
                payload.put("method", sessionRequest.method)
                payload.put("params", JSONObject(sessionRequest.params))
                val request = Request.Builder()
                    .url(url)
                    .post(payload.toString().toRequestBody("application/json".toMediaType()))
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .build()
                // execute() blocks the calling thread until the response arrives.
                val response = walletService.httpClient.newCall(request).execute()
                val responseBody = response.body
                // On a non-2xx status the message comes from error.message in the body, and is
                // null when there is no body or no error key; a body that is not JSON makes
                // JSONObject throw instead.
                if (!response.isSuccessful) {
                    val errorMessage = responseBody?.string()?.let { errorText ->
                        val errorJson = JSONObject(errorText)
                        if (errorJson.has("error")) errorJson.getJSONObject("error").optString("message") else null
                    }
                    throw IllegalStateException("Failed to send request to wallet service: $errorMessage")
                }
                // A successful response with no body yields an empty string.
                return responseBody?.string() ?: ""
            }
        }

        return Unit
    }
}
