/*
 * A wallet row in the balance details list, holding the wallet's assets and its expanded and
 * visibility flags. It reports type code 10, which the diff callback uses to match wallets by
 * name. Equality and hashing are written by hand.
 */
package unnamed

import com.zalveria.android.feature.account.details.presentation.model.BalanceUiModel

data class WalletUiModel(
    val id: String,
    val name: String?,
    val assetSize: Int,
    val totalFormatted: CharSequence,
    val targetAsset: String?,
    val assets: List<BalanceUiModel>,
    val expanded: Boolean,
    val isBalanceVisible: Boolean
) : BalanceDetailsUiModel.Expandable {
    /**
     * Only another name for id.
     */
    val walletId: String get() = id


    /**
     * Must stay 10, because the diff callback's branch for code 10 casts both rows to this class.
     */
    override val type: Int
        get() = 10

    // totalFormatted is left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of any other class, subclasses included, are never equal.
        if (javaClass != other?.javaClass) return false
        other as WalletUiModel
        if (id != other.id) return false
        if (name != other.name) return false
        if (assetSize != other.assetSize) return false
        if (targetAsset != other.targetAsset) return false
        // Compares the lists element by element, so BalanceUiModel's own equals decides this.
        if (assets != other.assets) return false
        if (expanded != other.expanded) return false
        return isBalanceVisible == other.isBalanceVisible
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares, so equal wallets hash equally. Each
        // field is folded in with a multiplier of 31, and null fields count as 0.
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + assetSize
        result = 31 * result + (targetAsset?.hashCode() ?: 0)
        result = 31 * result + assets.hashCode()
        result = 31 * result + expanded.hashCode()
        result = 31 * result + isBalanceVisible.hashCode()
        return result
    }
}
