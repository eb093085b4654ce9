/*
 * Mobius update for a currency change. It returns noChange when the list model is missing or
 * already uses this currency. Otherwise mapData applies kind 27 to set the new currency with
 * Loading content, and a single AlertListState effect carries the filter pairs, sort, currency, an
 * empty list and the query.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.model.mapData

data class OnCurrencyChanged(val currency: Currency) : ResourceUpdate() {

    override fun update(current: Resource<*>): Next<CoinListModel> {
        val data = current.data as CoinListModel?
        if (data?.currency == currency) {
            return Next.noChange()
        }
        val data2 = current.data as CoinListModel?
            ?: return Next.noChange()
        return Next.next(
            current.mapData(DispatchFunction7(this, 27)),
            setOf(
                AlertListState(
                    data2.filters.map { it.key to it.values },
                    data2.sort,
                    currency,
                    emptyList<Any>(),
                    data2.query
                )
            )
        )
    }
}
