/*
 * Holds one order book snapshot: the ask and bid price levels plus a time that may be null.
 */
package unnamed

data class OrderbookSnapshot(val time: Long?, val asks: List<NcPriceLevel>, val bids: List<NcPriceLevel>)
