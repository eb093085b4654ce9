/*
 * Holds a total balance in a target asset together with its per-asset balances, compared by value.
 * Equality checks all three fields, so a BigDecimal total of 1.0 differs from 1.00 because
 * BigDecimal equality is scale-sensitive. In hashCode, a null field counts as 0.
 */
package unnamed

import java.math.BigDecimal

class Balance3(
        val currentTargetAsset: String?,
        val targetTotalBalance: BigDecimal?,
        val balances: ArrayList<Balance2>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Balance3) return false

        if (currentTargetAsset != other.currentTargetAsset) return false
        if (targetTotalBalance != other.targetTotalBalance) return false
        return balances == other.balances
    }

    override fun hashCode(): Int {
        var result = currentTargetAsset?.hashCode() ?: 0
        result = 31 * result + (targetTotalBalance?.hashCode() ?: 0)
        result = 31 * result + balances.hashCode()
        return result
    }

    override fun toString(): String {
        return "Balance(currentTargetAsset=$currentTargetAsset, targetTotalBalance=$targetTotalBalance, balances=$balances)"
    }
}
