/*
 * Callable that runs one WalletRepository fetch when called, fetchPrimary for selector 0 and
 * fetchSecondary for any other selector, and returns that call's result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SelectorCallable implements Callable {
    public final int selector;
    public final WalletRepository target;

    public SelectorCallable(WalletRepository walletRepository, int selector) {
        this.selector = selector;
        this.target = walletRepository;
    }

    @Override
	public final Object call() {
        switch (selector) {
            case 0:
                AddressKey defaultKey = Chain.DEFAULT_KEY;
                return target.fetchPrimary();
            default:
                return target.fetchSecondary();
        }
    }
}
