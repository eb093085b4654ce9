/*
 * UI model for one account row in a wallet-select list, with view type 0. Equality comes from the
 * data class and compares only the constructor properties. hashCode and toString also include
 * type, so that rows equal by the data class still hash alike.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import java.util.UUID

data class WalletSelectAccountUiModel(
    val xid: UUID,
    val name: String,
    val exchangeId: String,
    val exchangeName: String,
    val pinned: Boolean,
    val walletProvider: PriceSource?,
    val publicKey: String?,
    val singleAccount: Boolean,
    val color: Color?,
    val wallets: List<*>,
    val action: InstrumentScreenArgs,
) : WalletSelectItemBase() {

    /**
     * Constant view type that identifies this row kind among WalletSelectItemBase entries.
     */
    override val type: Int
        get() = 0

    // type takes part in the hash and the text form like a constructor property
    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 chain in property order; each null nullable property adds
        // 0.
        var result = xid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + exchangeId.hashCode()
        result = 31 * result + exchangeName.hashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + (walletProvider?.hashCode() ?: 0)
        result = 31 * result + (publicKey?.hashCode() ?: 0)
        result = 31 * result + singleAccount.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + wallets.hashCode()
        result = 31 * result + action.hashCode()
        // Since type is always 0, this step only multiplies by 31; equal models still get equal
        // hashes.
        result = 31 * result + type
        return result
    }

    override fun toString(): String =
        "WalletSelectAccountUiModel(xid=$xid, name=$name, exchangeId=$exchangeId, exchangeName=$exchangeName, " +
            "pinned=$pinned, walletProvider=$walletProvider, publicKey=$publicKey, singleAccount=$singleAccount, " +
            "color=$color, wallets=$wallets, action=$action, type=$type)"
}
