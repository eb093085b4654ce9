/*
 * Models one account row for a list: its identity, name, exchange and type, colour, pinned and
 * local flags, wallet details, any outdated marker, target asset, numeric and formatted totals,
 * and an optional error. Equality and hashing are written by hand over the same set of properties,
 * so any two items that compare equal also hash alike.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ExchangeType
import java.math.BigDecimal
import java.util.UUID

data class AccountListItem(
    val xid: UUID,
    val name: String,
    val exchangeId: String,
    val exchangeName: String,
    val type: ExchangeType,
    val color: Color?,
    val pinned: Boolean,
    val isLocal: Boolean,
    val walletProvider: WalletProvider?,
    val publicKey: String?,
    val outdated: OutdateData? = null,
    val targetAsset: String?,
    val total: BigDecimal?,
    val totalFormatted: CharSequence,
    val accountError: DomainError? = null
) {

    // totalFormatted is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        // Same reference: skip the field checks.
        if (this === other) return true
        // Comparing javaClass rather than using is means only exact AccountListItem instances can
        // match.
        if (javaClass != other?.javaClass) return false
        other as AccountListItem
        if (xid != other.xid) return false
        if (name != other.name) return false
        if (exchangeId != other.exchangeId) return false
        if (exchangeName != other.exchangeName) return false
        if (type != other.type) return false
        if (color != other.color) return false
        if (pinned != other.pinned) return false
        if (isLocal != other.isLocal) return false
        if (walletProvider != other.walletProvider) return false
        if (publicKey != other.publicKey) return false
        if (outdated != other.outdated) return false
        if (targetAsset != other.targetAsset) return false
        // BigDecimal equality also compares scale, so totals of 1.0 and 1.00 make the items
        // unequal.
        if (total != other.total) return false
        if (accountError != other.accountError) return false
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold in the same order as equals; each null property adds 0, so
        // it shifts the result without failing.
        var result = xid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + exchangeId.hashCode()
        result = 31 * result + exchangeName.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + pinned.hashCode()
        result = 31 * result + isLocal.hashCode()
        result = 31 * result + (walletProvider?.hashCode() ?: 0)
        result = 31 * result + (publicKey?.hashCode() ?: 0)
        result = 31 * result + (outdated?.hashCode() ?: 0)
        result = 31 * result + (targetAsset?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + (accountError?.hashCode() ?: 0)
        return result
    }
}
