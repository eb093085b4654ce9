/*
 * Builds the order form loop. Its update step hands each event to that event's own update method,
 * and effects go to the handler from the injected factory. Six streams feed it: instrument
 * details, account, relay events, relay clicks, user updates and balance visibility. Each stream
 * is mapped into its own FormUpdateEvent subtype.
 */
package unnamed

import com.spotify.mobius.Update
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.success
import com.zalveria.android.util.mobius.AppMobiusLoopFactory
import java.util.UUID

internal class OrderConstructorLoopFactory(
    offerId: UUID?,
    instrumentId: InstrumentId,
    instrumentRepository: InstrumentRepository,
    accountRepository: AccountRepository,
    orderConstructorRelay: WatchlistItemsStore,
    userManager: UserManager,
    private val orderConstructorEffectHandlerFactory: OrderConstructorViewModelFactory
) : AppMobiusLoopFactory() {

    /**
     * Instrument emissions arrive as InstrumentUpdate events.
     */
    private val instrumentStream = vt6(instrumentRepository.observeInstrument(instrumentId, true, true), { SetDetails(it) }, 2)
        .map { InstrumentUpdate(it) }

    /**
     * Only successful account results are passed on as SetAccount events.
     */
    private val accountStream = sw6(accountRepository.observeAccount(instrumentId.exchange, offerId).success(), 0)
        .map { SetAccount(it) }

    private val relayFirstStream = orderConstructorRelay.eventsSubject.map { EventEvent(it) }

    private val relaySecondStream = orderConstructorRelay.clicksSubject.map { ClickEvent(it) }

    private val balanceStream = instrumentRepository.balanceStorage.value.balanceVisibleObservable
        .map { BalanceUpdate(it) }

    /**
     * Only Success user updates pass, unwrapped to their data. Consecutive duplicates are dropped,
     * so only real changes reach the loop.
     */
    private val successStream = sw6(
        userManager.userUpdates
            .ofType(Success::class.java).map { it.data }
            .distinctUntilChanged(),
        0
    ).map { UserUpdated(it) }

    /**
     * State transitions live in each event's update method, so this update function only delegates
     * to it.
     */
    override fun builder() = tx6.x(
        Update<Resource<DataLoadedState>, FormUpdateEvent, FormInput> { model, event -> event.update(model) },
        orderConstructorEffectHandlerFactory.effectHandler
    ).eventSources(
        ko5.l(
            instrumentStream,
            accountStream,
            relayFirstStream,
            relaySecondStream,
            successStream,
            balanceStream,
        )
    )
}
