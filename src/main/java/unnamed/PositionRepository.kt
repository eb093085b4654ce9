package unnamed

import com.zalveria.android.feature.position.data.model.PositionChannelDto
import com.zalveria.android.feature.position.data.model.PositionSubscriptionRequest
import com.zalveria.android.feature.position.data.model.PositionSubscriptionResponse
import com.zalveria.android.feature.position.data.model.PositionUnsubscriptionRequest
import com.zalveria.android.feature.position.data.model.PositionsException
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.success
import com.zalveria.android.network.websocket.entity.dto.ClosePositionDto
import com.zalveria.android.network.websocket.polling.event.ClosePositionRequest
import com.zalveria.android.util.UniqueIdGenerator
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID

/**
 * The open positions of an account (subUserPositionsReq): the server pushes a snapshot, then the
 * positions it sets and deletes, under the subscription's client id. Closing goes through
 * closePositionReq; the server's delete push then takes the position out of the list.
 */
class PositionRepository(
    private val requestService: RequestService,
    private val webSocketEventService: WebSocketEventService,
    private val connectionStateProvider: ConnectionStateProvider,
    private val uniqueIdGenerator: UniqueIdGenerator,
    private val accountRepository: AccountRepository,
    private val decimalFormatter: DecimalFormatter,
    private val dateFormatter: DateFormatter,
    private val validToken: Single<String>,
) {

    /**
     * The open positions of account xid (with no xid, of the exchange's default account) and, with
     * a symbol, of one instrument.
     */
    fun observePositionStatus(exchangeId: String, xid: UUID?, symbol: String?): Observable<Resource<List<Position>>> =
        accountRepository.observeAccount(exchangeId, xid).success()
            .distinctUntilChanged { old, new -> old.xid == new.xid }
            .switchMap { account -> observePositions(account.xid, symbol) }

    /** Closes the position at the market (closePositionReq). */
    fun closePosition(position: Position): Completable =
        validToken.flatMapCompletable { token ->
            val request = ClosePositionRequest(token, position.xid, ClosePositionDto(position.positionId, position.instrumentId.symbol))
            Completable.fromPublisher(requestService.send(request).toFlowable())
        }

    private fun observePositions(xid: UUID, symbol: String?): Observable<Resource<List<Position>>> =
        validToken.flatMapObservable { token ->
            val clientId = uniqueIdGenerator.next
            Observable.fromPublisher(webSocketEventService.events.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER))
                .ofType(PositionSubscriptionResponse::class.java)
                .filter { it.clientId == clientId }
                .mergeWith(connectionStateProvider.sendOnEachConnected(webSocketEventService, PositionSubscriptionRequest(token, mapOf(clientId to PositionChannelDto(xid, symbol)))))
                .scan<Resource<List<Position>>>(Loading()) { positions, push ->
                    if (push.code != null && push.code != "OK") {
                        Failure(PositionsException(xid, symbol, push.message), positions.data)
                    } else {
                        val data = push.data
                        var list = data?.snapshot?.mapNotNull { it.toModel(decimalFormatter, dateFormatter, xid) } ?: positions.data.orEmpty()
                        // A set position replaces the one of the same id, or is added.
                        val set = data?.set.orEmpty().mapNotNull { it.toModel(decimalFormatter, dateFormatter, xid) }
                        list = list.filter { old -> set.none { it.id == old.id } } + set
                        val deleted = data?.delete.orEmpty().map { it.id }.toSet()
                        Success(list.filter { it.id !in deleted })
                    }
                }
                .doFinally { webSocketEventService.dispatch(PositionUnsubscriptionRequest(token, listOf(clientId))) }
        }
}
