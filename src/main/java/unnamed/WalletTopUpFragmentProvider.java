/*
 * Kotlin Function0 that returns the wallet top-up fragment supplied at construction. Both branches
 * of the handler switch return that same fragment, so the handler value never changes the result.
 */
package unnamed;

import com.zalveria.android.feature.wallet.topup.presentation.WalletTopUpFragment;

import kotlin.jvm.functions.Function0;

public final class WalletTopUpFragmentProvider implements Function0 {
    public final int $handler;
    public final WalletTopUpFragment fragment;

    public WalletTopUpFragmentProvider(WalletTopUpFragment walletTopUpFragment, int handler) {
        this.$handler = handler;
        this.fragment = walletTopUpFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.$handler) {
            case 0:
                return this.fragment;
            default:
                return this.fragment;
        }
    }
}
