/*
 * A Function0 that hands back the WalletSetupPurchaseFragment it holds. Both branches of invoke
 * return that same fragment, so kind 0 and every other kind give the same result.
 */
package unnamed;

import com.zalveria.android.feature.wallet.setup.topup.presentation.WalletSetupPurchaseFragment;

import kotlin.jvm.functions.Function0;

public final class PurchaseViewModelProvider implements Function0
{
    public final int kind;
    public final WalletSetupPurchaseFragment fragment;

    public PurchaseViewModelProvider(WalletSetupPurchaseFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final Object invoke()
    {
        switch (kind)
        {
            case 0:
                return fragment;
            default:
                return fragment;
        }
    }
}
