/*
 * Routes a copied string to the wallet transfer controller: kind 0 calls onAddressCopied and any
 * other kind calls onAmountCopied, each with the same controller, returning that call's result.
 */
package unnamed;

import com.zalveria.android.feature.wallet.transfer.WalletTransferEpoxyController;

import kotlin.jvm.functions.Function1;

public final class WalletTransferStringCallback implements Function1 {
    public final WalletTransferEpoxyController controller;
    public final int kind;

    public WalletTransferStringCallback(WalletTransferEpoxyController walletTransferEpoxyController, int i) {
        this.kind = i;
        this.controller = walletTransferEpoxyController;
    }

    @Override
    public final Object invoke(Object p0) {
        // p0 is cast to String in both branches, so a non-string argument throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                WalletTransferEpoxyController addressController = controller;
                return WalletTransferEpoxyController.onAddressCopied(addressController, (String) p0);
            default:
                WalletTransferEpoxyController amountController = controller;

                return WalletTransferEpoxyController.onAmountCopied(amountController, (String) p0);
        }
    }
}
