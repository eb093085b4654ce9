/*
 * Keeps two screen lists, funding instruments and open positions, each filtered by a text query,
 * plus the state of a close-position request. When a list gains an observer it shows a waiting
 * state, registers its repository listener and subscribes to every exchange with positions,
 * undoing all of that when it loses observers. Repository updates with data re-enter the matching
 * query setter, which filters, waits up to timeoutSeconds for missing instruments in the cache,
 * attaches instruments and posts the list. Errors are posted unchanged. Each setter cancels its
 * previous wait, so only the latest run can publish.
 */
package com.zalveria.android.ui.position

import com.elrozo.lachesis.common.model.ExchangeInstrumentId
import com.zalveria.android.ui.BaseViewModel
import unnamed.AccountRepository
import unnamed.EventBusHolder
import unnamed.ExchangeCapabilities
import unnamed.FundingModel
import unnamed.Instrument
import unnamed.InstrumentCache
import unnamed.InstrumentEvent
import unnamed.InstrumentEventType
import unnamed.InstrumentUpdateAdapter
import unnamed.InstrumentsObserver
import unnamed.LiveData
import unnamed.LoginError
import unnamed.LoginState
import unnamed.LoginWaiting
import unnamed.PositionEntry
import unnamed.PositionModel2
import unnamed.PositionRepository
import unnamed.PositionsObserver
import unnamed.PremiumRequired
import unnamed.SchedulerProvider
import unnamed.Single
import unnamed.Subscription
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class PositionListViewModel(
    private val repository: PositionRepository,
    private val instrumentUpdateAdapter: InstrumentUpdateAdapter
) : BaseViewModel() {

    /**
     * The last query is stored so that later repository updates are filtered by the same text.
     */
    private var instrumentQuery: String? = null
    private var positionQuery: String? = null
    /**
     * Bounds how long awaitInstruments may delay publishing a list.
     */
    private val timeoutSeconds: Long = 5

    /**
     * Each subscription is kept so a new request can cancel the one still running.
     */
    private var closeSubscription: Subscription? = null
    private var positionsSubscription: Subscription? = null
    private var instrumentsSubscription: Subscription? = null

    /**
     * A close result is wrapped in PremiumRequired, a failure in LoginError after
     * repository.mapError, and cancelClose posts PremiumRequired(false).
     */
    val closeState = LiveData<LoginState<Boolean>>()

    /**
     * A data update is not posted directly but routed through setInstrumentQuery with the
     * delivered list. States other than PremiumRequired and LoginError are ignored.
     */
    private val instrumentsListener = object : InstrumentsObserver {
        override fun onChanged(resource: LoginState<List<FundingModel>>) {
            if (resource is PremiumRequired) {
                setInstrumentQuery(instrumentQuery, resource.value)
            } else if (resource is LoginError) {
                instruments.postValue(resource)
            }
        }
    }

    val instruments = object : LiveData<LoginState<List<FundingModel>>>() {
        override fun onActive() {
            value = LoginWaiting
            // The listener is registered before the per-exchange subscriptions and removed only
            // after all of them are undone in onInactive.
            repository.observeInstruments(instrumentsListener)
            for (id in ExchangeCapabilities.exchangesWithPositions()) {
                repository.subscribeInstruments(id)
            }
        }

        override fun onInactive() {
            for (id in ExchangeCapabilities.exchangesWithPositions()) {
                repository.unsubscribeInstruments(id)
            }
            repository.removeInstrumentsObserver(instrumentsListener)
        }
    }

    /**
     * Mirrors instrumentsListener for positions, re-running setPositionQuery with the delivered
     * list.
     */
    private val positionsListener = object : PositionsObserver {
        override fun onChanged(resource: LoginState<List<PositionModel2>>) {
            if (resource is PremiumRequired) {
                setPositionQuery(positionQuery, resource.value)
            } else if (resource is LoginError) {
                positions.postValue(resource)
            }
        }
    }

    val positions = object : LiveData<LoginState<List<PositionModel2>>>() {
        override fun onActive() {
            value = LoginWaiting
            repository.observePositions(positionsListener)
            for (id in ExchangeCapabilities.exchangesWithPositions()) {
                repository.subscribePositions(id)
            }
        }

        override fun onInactive() {
            for (id in ExchangeCapabilities.exchangesWithPositions()) {
                repository.unsubscribePositions(id)
            }
            repository.removePositionsObserver(positionsListener)
        }
    }

    fun closePosition(position: PositionModel2, amount: BigDecimal? = null) {
        // A second request replaces the first. If closePosition returns null, closeSubscription
        // becomes null and closeState is left unchanged.
        closeSubscription?.cancel()
        val sub = AccountRepository.closePosition(position, amount)
        closeSubscription = sub?.subscribe(
            { closeState.postValue(PremiumRequired(it)) },
            { closeState.postValue(LoginError(repository.mapError(it))) }
        )
    }

    fun cancelClose(): Boolean {
        // True only when a subscription exists and is not yet cancelled. With no request made, it
        // returns false.
        val wasRunning = closeSubscription?.isCancelled == false
        closeSubscription?.cancel()
        // Posted even when nothing was running, so observers always leave the pending state.
        closeState.postValue(PremiumRequired(false))
        return wasRunning
    }

    fun setInstrumentQuery(query: String?, list: List<FundingModel>? = null) {
        instrumentQuery = query
        // A null list falls back to the repository's current instruments, and a null or empty
        // query skips filtering.
        val source = list ?: repository.instruments()
        val result = if (!query.isNullOrEmpty()) filterByQuery(query, source) else source
        // Duplicate ids collapse, so each missing instrument is waited on once.
        val ids = result.map { it.instrumentId }.toSet()

        instrumentsSubscription?.cancel()
        // On timeout or error the list is still published, with placeholder instruments where needed
        instrumentsSubscription = awaitInstruments(ids)
            .timeout(timeoutSeconds, TimeUnit.SECONDS)
            .subscribeOn(SchedulerProvider.io())
            .onErrorResumeNext { Single.just(true) }
            .subscribe {
                // Runs after the wait, so instruments that arrived in the meantime are found in
                // the cache.
                attachInstruments(result)
                instruments.postValue(PremiumRequired(result.map { it as FundingModel }))
            }
    }

    fun setPositionQuery(query: String?, list: List<PositionModel2>? = null) {
        positionQuery = query
        // Same flow as setInstrumentQuery, using the repository's positions when no list is given.
        val source = list ?: repository.positions()
        val result = if (!query.isNullOrEmpty()) filterByQuery(query, source) else source
        val ids = result.map { it.instrumentId }.toSet()

        positionsSubscription?.cancel()
        positionsSubscription = awaitInstruments(ids)
            .timeout(timeoutSeconds, TimeUnit.SECONDS)
            .subscribeOn(SchedulerProvider.io())
            .onErrorResumeNext { Single.just(true) }
            .subscribe {
                attachInstruments(result)
                positions.postValue(PremiumRequired(result.map { it as PositionModel2 }))
            }
    }

    companion object {
        // Emits true once every instrument missing from the cache has been added or updated
        private fun awaitInstruments(ids: Set<ExchangeInstrumentId>): Single<Boolean> {
            val cache = InstrumentCache.get()
            // If every instrument is already cached, the result is ready at once and no event
            // listener is registered.
            val missing = ids.filter { cache.getInstrument(it) == null }
            if (missing.isEmpty()) {
                return Single.just(true)
            }

            // Ids are removed as events arrive. For example, with missing {A, B}, ADDED for A
            // leaves {B}, then UPDATED for B empties the set and true is emitted.
            val remaining = HashSet(missing)
            return Single.create<Boolean> { emitter ->
                val listener = object : Any() {
                    fun onEvent(event: InstrumentEvent) {
                        // Events without a type, and types other than ADDED and UPDATED, leave the
                        // set untouched.
                        val type = event.type ?: return
                        when (type) {
                            InstrumentEventType.ADDED,
                            InstrumentEventType.UPDATED -> {
                                remaining.remove(event.instrument.id)
                                if (remaining.isEmpty()) {
                                    emitter.onSuccess(true)
                                }
                            }
                            else -> {}
                        }
                    }
                }
                // The listener is registered before the requests go out, so events answering them
                // have a receiver.
                EventBusHolder.get().register(listener, false)
                for (id in missing) {
                    AccountRepository.requestInstrument(id)
                }
                // On disposal, including a timeout or a newer query cancelling the wait, the
                // listener is unregistered.
                emitter.setCancellable {
                    EventBusHolder.get().unregister(listener)
                }
            }
        }

        private fun filterByQuery(query: String, list: List<PositionEntry>): List<PositionEntry> {
            // Matching ignores case on either field. For example, "usd" keeps an entry with symbol
            // "BTCUSD" on any exchange.
            return list.filter {
                it.exchange.contains(query, true) || it.symbol.contains(query, true)
            }
        }

        private fun attachInstruments(list: List<PositionEntry>) {
            for (item in list) {
                val id = ExchangeInstrumentId(item.exchange, item.symbol)
                // When the instrument is still not cached, a new Instrument is built from the
                // exchange and symbol, so each entry gets an instrument assigned in place.
                val inst = InstrumentCache.get().getInstrument(id) ?: Instrument(item.exchange, item.symbol)
                item.instrument = inst
            }
        }
    }
}
