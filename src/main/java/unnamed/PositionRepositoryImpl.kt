/*
 * Saves positions from a subscription controller into the local database and exposes them as
 * per-instrument status streams. It also provides close actions that go through the request
 * service and the controller. Each list emitted by positionNetworkHelper.positions is written with
 * insertOrReplace inside a transaction before it is passed on. share() lets all callers of
 * observePositionStatus reuse one upstream subscription. The init block subscribes once at
 * construction, so lists are saved even while no screen is observing them.
 */
package unnamed

import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Result
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.concurrentHashMapOf
import com.zalveria.android.util.formatter.DecimalFormatter
import unnamed.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class PositionRepositoryImpl(
    private val appDatabase: AppDatabase,
    private val positionDao: PositionDao,
    private val positionNetworkHelper: PositionSubscriptionController,
    private val accountRepository: AccountRepository,
    private val authenticatedRequestService: RequestService,
    private val instrumentRepository: InstrumentRepository,
    private val decimalFormatter: DecimalFormatter,
) : PositionRepository {

    private val ongoingRequests = concurrentHashMapOf<Any, Any>()

    private val positionsObservable = positionNetworkHelper.positions
        .flatMap { positions ->
            Completable.fromAction {
                appDatabase.runInTransaction {
                    positionDao.insertOrReplace(positions)
                }
            }
                .andThen(Observable.just(positions))
        }
        .share()

    init {
        // Keeps the shared positions stream connected
        positionsObservable
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { },
                onComplete = { },
            )
    }

    override fun closePosition(position: Position): Single<Result<Unit>> {
        val xid = position.xid
        // A missing positionId throws at the moment closePosition is called, not as a Failure
        // inside the returned Single.
        val positionId = position.positionId ?: throw IllegalArgumentException("Unexpected null positionId for exchange ${position.exchangeName}")
        val instrumentSymbol = position.instrumentId.symbol

        // The response body is discarded: completion maps to Success(Unit) and any request error
        // becomes Failure, so callers receive errors as values instead of through onError.
        return authenticatedRequestService.closePosition(xid, positionId, instrumentSymbol)
            .ignoreElement()
            .toSingleDefault<Result<Unit>>(Success(Unit))
            .onErrorReturn { Failure(it) }
    }

    /**
     * listenPnLUpdates runs only after the controller's close completes; on error it is skipped
     * and the error reaches the subscriber unchanged.
     */
    override fun closeAllPositions(xid: UUID): Completable =
        positionNetworkHelper.closeAllPositions(xid)
            .doOnComplete {
                accountRepository.listenPnLUpdates(xid)
            }

    override fun observePositionStatus(
        exchangeId: String,
        accountXid: UUID?,
        instrumentSymbol: String?,
    ): Observable<Result<PositionStatus>> {
        // instrumentId stays null when no symbol is given. That selects the None stream below, and
        // the lookup then takes the first position in the list.
        val instrumentId = if (instrumentSymbol != null) {
            InstrumentId(exchangeId, instrumentSymbol)
        } else {
            null
        }
        val instrumentObservable = if (instrumentId != null) {
            instrumentRepository.observeInstrument(instrumentId).toObservable()
        } else {
            Observable.just(None)
        }
        val accountObservable = accountRepository.observeAccount(exchangeId, accountXid)

        // combineLatest waits until both instrument and account have emitted. switchMap then drops
        // the previous position mapping whenever either one changes, so each status uses the
        // latest pair. Loading is emitted first, before any combined value arrives.
        return Observables.combineLatest(instrumentObservable, accountObservable)
            .switchMap { (instrument, account) ->
                positionsObservable
                    .map { positions ->
                        val position = if (instrumentId != null) {
                            positions.find { it.instrumentId == instrumentId }
                        } else positions.firstOrNull()
                        // With no symbol the first position is used; with no matching position the
                        // status comes from balance and instrument.
                        position?.run { statusFromPosition(this.instrumentId, quantity, amountSign, direction, entryPrice, sizeSign) }
                            ?: statusFromBalanceAndInstrument(instrument, account, decimalFormatter)
                    }
            }
            .startWith(Loading())
            .subscribeOn(Schedulers.io())
    }
}
