/*
 * Kind 0 asks the exchanges service for its symbols and maps them through getProviderState into an
 * Observable. Any other kind pushes the received exchange list into exchangesSubject.
 */
package unnamed

import com.zalveria.android.network.websocket.polling.event.ExchangesRequest
import com.zalveria.android.network.websocket.polling.event.ExchangesResponse

class ExchangesFetchFunction(
	val repository: ConnectionStateRepository,
	private val kind: Int
) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? =
		when (kind) {
			0 -> (repository.api as ExchangesApi).requestService
				.send(ExchangesRequest())
				.cast(ExchangesResponse::class.java)
				.map { it.symbols }
				.map { repository.getProviderState(it) }
				.toObservable()
			else -> {
				repository.exchangesSubject.onNext(p1 as List<Exchange>)
				Unit
			}
		}
}
