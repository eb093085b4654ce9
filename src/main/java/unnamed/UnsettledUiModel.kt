/*
 * An expandable balance-details row for one exchange's unsettled entries; it always reports view
 * type 20.
 */
package unnamed

data class UnsettledUiModel(
    val exchangeId: String,
    val exchangeName: String,
    val size: Int,
    val expanded: Boolean,
    val isSettlementAvailable: Boolean,
    val isSettlementInProgress: Boolean,
) : BalanceDetailsUiModel.Expandable {
    override val type: Int
        get() = 20
}
