package unnamed

import java.math.BigDecimal

/** The order book's row between the asks and the bids: the best ask less the best bid, and that as a percent of the ask. */
data class OrderbookSpreadModel(
    private val position: Int,
    val price: BigDecimal?,
    val priceFormatted: CharSequence?,
    val percent: String?,
) : IndexedItem {
    override fun getIndex(): Int = position

    override fun getCount(): Int = 1
}
