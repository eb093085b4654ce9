package unnamed

import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.model.Resource
import java.math.BigDecimal
import java.util.UUID

/**
 * The transfer form of a wallet account as WalletTransferEpoxyController draws it: the sending
 * account, the recipient address, the coin or token and the amount, and the transfer in flight.
 */
data class WalletTransferUiState(
    val xid: UUID,
    val accountName: String,
    val accountColor: Int?,
    val accountAddress: String?,
    val accountBalance: String?,
    val accountBalanceAsset: String?,
    val accounts: List<AccountListItem>,
    val selectedAccountId: UUID,
    val addressInput: InputData,
    val addressHasClipboard: Boolean,
    val assets: List<WalletBalance>?,
    val selectedAssetId: String?,
    val amountUnit: String?,
    val amount: InputDecimal,
    val shareHint: String?,
    val shareValue: BigDecimal?,
    val transferResult: Resource<TransactionResultUiModel>,
) {
    val fromAddress: String? get() = accountAddress

    /** The chosen coin's balance id, which is its symbol on the chain. */
    val assetId: String? get() = assets?.find { it.balanceId == selectedAssetId }?.asset

    val availableBalance: BigDecimal? get() = assets?.find { it.balanceId == selectedAssetId }?.available

    val accountList: List<AccountListItem> get() = accounts

    /** A recipient, a coin and an amount above zero are given. */
    val canSubmit: Boolean
        get() = !addressInput.value.isNullOrBlank() && assetId != null && (amount.value?.signum() ?: 0) > 0

    val canSend: Boolean get() = canSubmit
}
