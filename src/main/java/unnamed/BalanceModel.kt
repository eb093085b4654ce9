/*
 * Holds a balance as formatted text and as a number, with its target asset and trading fee. It has
 * value equality over all four fields.
 */
package unnamed

import java.math.BigDecimal

class BalanceModel(
    val totalFormatted: CharSequence,
    val targetAsset: String?,
    val tradingFee: BigDecimal?,
    val total: BigDecimal?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceModel) return false

        // BigDecimal equals also compares scale, so a fee of 1.0 and one of 1.00 make two models
        // unequal.
        if (tradingFee != other.tradingFee) return false
        if (targetAsset != other.targetAsset) return false
        if (total != other.total) return false
        if (totalFormatted != other.totalFormatted) return false

        return true
    }

    /**
     * Hashes the same four fields as equals, with each null field contributing 0.
     */
    override fun hashCode(): Int {
        var result = tradingFee?.hashCode() ?: 0
        result = 31 * result + (targetAsset?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + totalFormatted.hashCode()
        return result
    }

    override fun toString(): String {
        return "BalanceModel(" +
                "tradingFee=$tradingFee, " +
                "targetAsset=$targetAsset, " +
                "total=$total, " +
                "totalFormatted=$totalFormatted)"
    }
}
