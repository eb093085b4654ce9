/*
 * Keeps an account id, an instrument id and several repositories for one instrument screen.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.util.UUID

class InstrumentViewModel(
    @JvmField val accountId: UUID?,
    @JvmField val instrumentId: InstrumentId,
    @JvmField val accountRepository: AccountRepository,
    @JvmField val instrumentRepository: InstrumentRepository,
    @JvmField val walletRepository: ExplorerStateHolder,
    @JvmField val balanceRepository: BalanceRepository,
    exchangeRepository: ExchangeRepository,
) : BaseViewModel() {
    /**
     * The exchange is looked up from instrumentId.exchange through createSynchronizedLazy rather
     * than in the constructor.
     */
    val exchange =
        createSynchronizedLazy { exchangeRepository.getExchange(instrumentId.exchange) }
}
