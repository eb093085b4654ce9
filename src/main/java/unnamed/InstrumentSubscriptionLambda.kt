/*
 * Handles orderbook stream values for one OrderbookViewModel, and kind picks the role. Kind 0
 * stores instrument snapshots. Kind 1 maps an orderbook snapshot to an update model tagged with
 * the instrument id. Any other kind sends one subscription for the instrument's exchange and
 * symbol.
 */
package unnamed

class InstrumentSubscriptionLambda(
    val viewModel: OrderbookViewModel,
    val kind: Int,
) :
    (Any) -> Any? {

    override fun invoke(item: Any): Any? = when (kind) {
        0 -> {
            val snapshot = (item as InstrumentSnapshotModel)
            val tripleValue = viewModel.tripleLiveData.value
            // The currency triple is posted only while the current value is null; once it holds a
            // value, later snapshots leave it alone. A null txCurrency falls back to
            // secondCurrency.
            if (tripleValue == null) {
                viewModel.tripleLiveData.postValue(
                    TripleValue(
                        snapshot.secondCurrency,
                        snapshot.firstCurrency,
                        snapshot.txCurrency ?: snapshot.secondCurrency
                    )
                )
            }
            viewModel.snapshotLiveData.postValue(snapshot)
        }

        1 -> {
            val snapshotAdapterItem = OrderbookUpdateModel(
                viewModel.instrumentId,
                item as OrderbookSnapshot
            )
            snapshotAdapterItem
        }

        else -> {
            val disposable = item as Disposable
            val instrumentId = viewModel.instrumentId
            viewModel.subscriptionSource.subscribe(
                listOf(
                    OrderbookSubData(
                        exchange = instrumentId.exchange,
                        symbol = instrumentId.symbol
                    )
                )
            )
            Unit
        }
    }
}
