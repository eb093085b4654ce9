/*
 * Two wallet-setup fragment callbacks chosen by id. Id 0 starts a load of further accounts unless
 * one is still running. It shows the current accounts with a loading item while waiting and keeps
 * the subscription in the view model. Any other id returns gwa.G applied to the fragment's
 * derivation paths.
 */
package unnamed

import com.zalveria.android.feature.wallet.setup.derivable.accounts.presentation.WalletSetupDerivableAccountsFragment

class DerivableAccountsLambda(
    val fragment: WalletSetupDerivableAccountsFragment,
    val id: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val viewModel = fragment.viewModel
                val loading = viewModel.accountsDisposable
                // loads further accounts only while no load is running
                if (loading == null || loading.isDisposed) {
                    val items = viewModel.state.value?.items
                    // With no state yet, nothing is loaded and the call just returns Unit.
                    if (items != null) {
                        // Only derived account items are counted, so a trailing loading item never
                        // changes the count passed to the loader.
                        val accounts = items.filterIsInstance<DerivedAccountItem>()
                        val single = DerivableAccountsLoader.load(
                            viewModel.walletRepository,
                            viewModel.derivationPaths,
                            accounts.size,
                            4,
                        ).l(ss8.c).h(ss8.b)
                        // The loaded result is handed to AccountsResultLambda together with the
                        // accounts already shown.
                        val observable: at6 = ks1(4, single, FunctionAdapter(AccountsResultLambda(1, viewModel, accounts), 13))
                        // shows the known accounts followed by a loading item until the result arrives
                        val initialItems = ArrayList<Any?>(accounts)
                        initialItems.add(LoadingItem)
                        // Storing the disposable makes the check above skip new requests until
                        // this one finishes or is disposed.
                        viewModel.accountsDisposable = wu9.h(
                            observable.B(initialItems),
                            ErrorLogLambda(16),
                            null,
                            DerivableAccountsViewModelLambda(viewModel, 1),
                            2,
                        )
                    }
                }
                return Unit
            }
            else -> return gwa.G(fragment.derivationPaths)
        }
    }
}
