/*
 * Reduces a loaded data model into a Success state plus a set of events. It merges the edit form
 * against the form of the current data. It emits a wallet-ids event, an optional ticker event and
 * a form-fields event.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

internal data class OnDataLoaded(private val model: DataLoadedState) : ResourceReducer() {

    override fun update(current: Resource<DataLoadedState>): ResourceUpdate {
        val events = mutableSetOf<Any>()
        val xid = model.instrumentId.exchange
        val id = model.id
        val currencyCode = model.currencyCode
        val instrument = model.instrument
        val walletIds = instrument.walletIds

        // The wallet-ids event is emitted only when a currency code is known.
        if (currencyCode != null) {
            events.add(WalletIdsEvent(xid, id, currencyCode, walletIds))
        }
        // Returns the form together with a ticker event that may be null.
        val (form, tickerEvent) = pairWithPriceOrder(
            model.editForm,
            id,
            model.screen,
            instrument.walletIds,
            model.ticker
        )
        // merge the mapped form with the form of the currently loaded data
        val rows = keyRowsById(
            form.mapRecords(DataLoadedStateLambda(model, 6)),
            current.data?.editForm
        )

        // A ticker event is added only when pairWithPriceOrder produced one.
        if (tickerEvent != null) events.add(tickerEvent)

        events.add(FormFieldsEvent(model.ohlvs, rows.priceFields()))

        // The new state is the loaded model with its edit form replaced by the merged rows. Equal
        // events collapse into one in the set.
        return ResourceUpdateImpl(Success(model.copy(editForm = rows)), SetUtil.immutableSet(events))
    }
}
