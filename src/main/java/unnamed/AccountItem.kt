/*
 * Holds one account row, reporting view type 0 and defining equality by hand over twelve fields.
 * hashCode folds in the same twelve fields in constructor order, plus two slots where nothing is
 * added. toString prints those two slots as null and also shows totalFormatted.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import java.util.UUID

class AccountItem(
    val xid: UUID,
    val name: String,
    val exchangeId: String,
    val exchangeName: String,
    val color: Color?,
    val pinned: Boolean,
    val singleAccount: Boolean,
    val isLocal: Boolean,
    val isBalanceVisible: Boolean,
    val walletProvider: WalletProvider?,
    val publicKey: String?,
    val targetAsset: String?,
    val totalFormatted: CharSequence
) : AccountListItemUiModel() {

    /**
     * Fixed at 0 for every AccountItem, so all account rows share one view type.
     */
    override val viewType: Int
        get() = 0

    // totalFormatted is not part of equality; outdated and accountError are always null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes rather than using an is-check, so an instance of a subclass never
        // equals an AccountItem.
        if (javaClass != other?.javaClass) return false
        other as AccountItem
        return xid == other.xid &&
            name == other.name &&
            exchangeId == other.exchangeId &&
            exchangeName == other.exchangeName &&
            color == other.color &&
            pinned == other.pinned &&
            singleAccount == other.singleAccount &&
            isLocal == other.isLocal &&
            isBalanceVisible == other.isBalanceVisible &&
            walletProvider == other.walletProvider &&
            publicKey == other.publicKey &&
            targetAsset == other.targetAsset
    }

    /**
     * Uses the 31-multiplier chain, with 0 standing in for each null field, so any two instances
     * that are equal give the same hash.
     */
    override fun hashCode(): Int {
        var result = xid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + exchangeId.hashCode()
        result = 31 * result + exchangeName.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + pinned.hashCode()
        result = 31 * result + singleAccount.hashCode()
        result = 31 * result + isLocal.hashCode()
        result = 31 * result + isBalanceVisible.hashCode()
        result = 31 * result + (walletProvider?.hashCode() ?: 0)
        result = 31 * result + (publicKey?.hashCode() ?: 0)
        // outdated
        result = 31 * result
        result = 31 * result + (targetAsset?.hashCode() ?: 0)
        // accountError
        result = 31 * result
        return result
    }

    /**
     * Includes totalFormatted, so two equal items can still print differently.
     */
    override fun toString(): String =
        "AccountItem(xid=$xid, name=$name, exchangeId=$exchangeId, exchangeName=$exchangeName, color=$color, " +
            "pinned=$pinned, singleAccount=$singleAccount, isLocal=$isLocal, isBalanceVisible=$isBalanceVisible, " +
            "walletProvider=$walletProvider, publicKey=$publicKey, outdated=null, targetAsset=$targetAsset, " +
            "totalFormatted=$totalFormatted, accountError=null)"
}
