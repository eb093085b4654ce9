/*
 * Holds a mixed list of order book items with an optional bid-sum percentage and formatted bid and
 * ask percentage texts.
 */
package unnamed

data class OrderbookUiModel(
    val list: ArrayList<Any>,
    val bidSumPercent: Float?,
    val bidSumPercentFormatted: String?,
    val askSumPercentFormatted: String?
)
