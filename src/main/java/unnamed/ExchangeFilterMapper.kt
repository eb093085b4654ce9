/*
 * Maps a list of exchanges according to the selector. Selector 0 keeps the exchanges whose
 * operational ids contain the owner's exchange id. Any other selector starts one instrument search
 * per exchange and collects the merged results.
 */
package unnamed

import com.zalveria.android.feature.account.core.domain.model.Exchange

class ExchangeFilterMapper(
    private val owner: InstrumentSearchViewModel,
    private val selector: Int
) : (List<Exchange>) -> Any {
    override fun invoke(list: List<Exchange>): Any = when (selector) {
        0 -> list.filter { 
            owner.exchangeId in it.operationalExchangeIds 
        }
        else -> {
            val searches = list.map { exchange ->
                owner.searchInstruments(0, exchange.exchangeId)
            }
            FlowableCollect(
                RxSingle.merge(searches),
                InitialValueSupplier(2),
                CollectorAdapter(ExchangeSearchCollector(0), 11)
            )
        }
    }
}
