/*
 * Holds the watchlist streams: latest price lines, events, a visibility state starting as Hidden,
 * and clicks. publishPrices converts order form values into price lines and emits them as one
 * list.
 */
package unnamed

public class WatchlistItemsStore {
    public val itemsSubject = LatestValueSubject<List<PriceLine>>()
    public val events = StateChannel<Any>()
    public val stateSubject = LatestValueSubject.createDefault(PriceLinesState.Hidden)
    public val clicksSubject = StateChannel<Any>()
    public fun publishPrices(prices: List<OrderFormDecimal>) {
        val iterator = prices.iterator()

        val priceLines = ArrayList<PriceLine>(prices.size)
        while (true) {
            if (!iterator.hasNext()) {
                itemsSubject.onNext(priceLines)
                return
            }

            val price = iterator.next()
            // A price without a color throws before onNext, so no partial list is ever published;
            // an empty input publishes an empty list.
            priceLines.add(
                    PriceLine(
                            price.id,
                            price.shortLabel,
                            price.value,
                            price.color ?: throw IllegalStateException("No color supplied"),
                    ),
            )
        }
    }
}
