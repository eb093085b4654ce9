/*
 * Holds the state of a balance details list, namely fee, target asset, sorting flag and order,
 * price source and items. It has value equality and hashing over all six fields, as a data class
 * would.
 */
package unnamed

import java.math.BigDecimal

class BalanceDetailsUiModel2(
    val tradingFee: BigDecimal?,
    val targetAsset: String?,
    val allowSorting: Boolean,
    val walletProvider: PriceSource?,
    val items: List<*>,
    val sort: SortOrder?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceDetailsUiModel2) return false

        if (tradingFee != other.tradingFee) return false
        if (targetAsset != other.targetAsset) return false
        if (allowSorting != other.allowSorting) return false
        if (walletProvider != other.walletProvider) return false
        // Items are compared by List equality, element by element in order.
        if (items != other.items) return false
        if (sort != other.sort) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash combine where a null field contributes 0, so equal models
        // per equals always hash the same.
        var result = tradingFee?.hashCode() ?: 0
        result = 31 * result + (targetAsset?.hashCode() ?: 0)
        result = 31 * result + allowSorting.hashCode()
        result = 31 * result + (walletProvider?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + (sort?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BalanceDetailsUiModel(tradingFee=$tradingFee, targetAsset=$targetAsset, allowSorting=$allowSorting, walletProvider=$walletProvider, items=$items, sort=$sort)"
    }
}
