/*
 * Builds the transfer form as a fixed sequence of Epoxy models from one WalletTransferUiState: the
 * sending-account card, the recipient-address autocomplete, an optional asset picker, the amount
 * field and its share row, with spacer models between them. The controller keeps no form state of
 * its own. Each user action inside a model goes to one of the constructor lambdas, with the
 * model's own first argument dropped. The caller must call setData for every new state for the
 * form to change.
 */
package com.zalveria.android.feature.wallet.transfer

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import com.zalveria.android.R
import com.zalveria.android.util.extensions.shortened
import unnamed.ClipboardTarget
import unnamed.FormAccountModel
import unnamed.FormAmountShareModel
import unnamed.FormAutoCompleteTextInputModel
import unnamed.FormDecimalUiModel
import unnamed.FormListUiModel as FormListEpoxyModel
import unnamed.InputSource
import unnamed.SpaceModel
import unnamed.WalletBalance
import unnamed.WalletTransferUiState
import java.math.BigDecimal

class WalletTransferEpoxyController(private val context: Context,
        private val accountClick: () -> Unit,
        private val addressInput: (String, InputSource) -> Unit,
        private val assetSelection: (String, List<WalletBalance>) -> Unit,
        private val amountInput: (String, InputSource) -> Unit,
        private val amountPercent: (BigDecimal, BigDecimal) -> Unit,
        private val clipboardCallback: (ClipboardTarget) -> Unit
) : TypedEpoxyController<WalletTransferUiState>() {

    companion object {

        private const val ACCOUNT_ID = "account"
        private const val ADDRESS_ID = "address"
        private const val ASSET_ID = "assets"
        private const val AMOUNT_ID = "amount"
        private const val SHARE_ID = "amount_share"

        /**
         * Shared by every controller instance and never reset, so spacer ids keep growing across
         * rebuilds. As a result, a spacer gets a different id on every buildModels.
         */
        private var spaceId = 0L
    }

    private val addressLabel = context.getString(R.string.wallet_transfer_address_label)
    private val assetLabel = context.getString(R.string.wallet_transfer_token_label)
    private val amountLabel = context.getString(R.string.wallet_transfer_amount_label)

    /**
     * The counter advances even when addIf is false and the spacer is left out.
     */
    private fun space(addIf: Boolean = true) {
        SpaceModel(1).id("space", ++spaceId).addIf(addIf, this)
    }

    override fun buildModels(data: WalletTransferUiState) {

        space()

        FormAccountModel(R.drawable.ic_wallet_dark,
                data.accountName,
                data.accountColor,
                data.accountAddress,
                data.accountBalance,
                data.accountBalanceAsset,
                accountClick)
                .id(ACCOUNT_ID)
                .addTo(this)

        space()
        space()

        // Builds the suggestions from other accounts only. Each suggestion is the full public key
        // paired with its shortened form, and accounts without a key are skipped. With 9 other
        // accounts, 2 of them keyless, 7 remain and only the first 6 are offered.
        val addresses = data.accounts.filter { it.xid != data.selectedAccountId }
                .mapNotNull { item -> item.publicKey?.let { i -> i to i.shortened() } }
                .take(6)

        FormAutoCompleteTextInputModel(
                addressLabel,
                data.addressInput.error,
                data.addressInput.value,
                addresses,
                { _, address, source -> addressInput(address, source) },
                { _ -> clipboardCallback(ClipboardTarget.Address) },
                data.addressHasClipboard,
                data.addressInput.source)
                .id(ADDRESS_ID)
                .addTo(this)

        space()

        // With no assets the row is omitted, but the spacers on either side are still added, so
        // two spacers sit back to back.
        if (data.assets != null) {
            val assets = data.assets.map { it.balanceId to it.asset }
            // The shown value is the asset whose balanceId equals selectedAssetId, or null if none
            // matches. A tap passes the label and the full balance list, not the pair list.
            FormListEpoxyModel(assetLabel, assets.find { it.first == data.selectedAssetId }?.second, assets.size, enabled = false, selectionCallback = { assetSelection(assetLabel, data.assets) }).id(ASSET_ID).addTo(this)
        }

        space()

        // toPlainString keeps small amounts out of exponent form, so 1E-8 is shown as 0.00000001.
        // A null amount becomes an empty field.
        FormDecimalUiModel(AMOUNT_ID,
                amountLabel,
                data.amountUnit,
                data.amount.value?.toPlainString() ?: "",
                8,
                true,
                data.amount.error?.getString(context),
                null,
                data.amount.source,
                false,
                { _, amount -> amountInput(amount, InputSource.TextField) },
                { _ -> },
                { _ -> clipboardCallback(ClipboardTarget.Amount) },
                null)
                .id(AMOUNT_ID)
                .addTo(this)

        FormAmountShareModel(data.amountUnit,
                data.shareHint ?: "",
                data.shareValue,
                { _, value, percent -> amountPercent(value, percent) })
                .id(SHARE_ID)
                .addTo(this)

        space()
    }
}
