/*
 * Fixed-type row model (type 22) carrying an exchange id and whether settlement is in progress,
 * compared by both fields.
 */
package unnamed

class UnsettledBottomUiModel(val exchangeId: String, val isSettlementInProgress: Boolean) : BalanceDetailsUiModel {
    override val type: Int
        get() = 22

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnsettledBottomUiModel) return false
        if (exchangeId != other.exchangeId) return false
        if (isSettlementInProgress != other.isSettlementInProgress) return false
        return true
    }

    override fun hashCode(): Int {
        var result = exchangeId.hashCode()
        // 1231 and 1237 match Boolean.hashCode for true and false, so "a" in progress hashes to 31
        // × 97 + 1231 = 4238.
        result = 31 * result + if (isSettlementInProgress) 1231 else 1237
        return result
    }

    override fun toString(): String {
        return "UnsettledBottomUiModel(exchangeId=$exchangeId, isSettlementInProgress=$isSettlementInProgress)"
    }
}
