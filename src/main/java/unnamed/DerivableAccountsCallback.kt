/*
 * One function object serves three fragment callbacks, chosen by mode. Mode 0 selects a tapped
 * account and publishes a new AccountsState. Mode 1 renders an AccountsState into the adapter
 * through DiffUtil and enables Next when any account is selected. Every other mode handles a
 * Resource: on success it refreshes wallets through the wallet setup host, and on failure it shows
 * the error.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.feature.wallet.setup.derivable.accounts.presentation.WalletSetupDerivableAccountsFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

class DerivableAccountsCallback(
    val fragment: WalletSetupDerivableAccountsFragment,
    val mode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 input must be a DerivableAccount; any other type throws
                // ClassCastException.
                val account = input as DerivableAccount
                val viewModel = fragment.viewModel.value as SeedphraseViewModel
                val publicKey = account.base58PublicKey
                viewModel.message = publicKey
                val mutableState = viewModel.mutableState
                // If there is no current state, an empty account list is published.
                val currentState = viewModel.state.value as AccountsState?
                val updatedAccounts = currentState?.accounts?.map { found ->
                    if (found is DerivableAccount) {
                        // Each account whose key equals the tapped key is selected and every other
                        // account is cleared, so for keys A, B, C, tapping B leaves only B
                        // selected.
                        found.copy(isSelected = found.base58PublicKey == publicKey)
                    } else {
                        found
                    }
                } ?: emptyList()
                mutableState.value = AccountsState(updatedAccounts)
                return
            }
            1 -> {
                val state = input as AccountsState
                val adapter = fragment.accountsAdapter
                if (adapter != null) {
                    val newAccounts = state.accounts
                    val list = adapter.items
                    // The diff takes a copy of the old items before the list is cleared and
                    // refilled; without the copy it would compare the new list with itself.
                    val diff = DerivableAccountDiffCallback(list.toMutableList(), newAccounts)
                    list.clear()
                    list.addAll(newAccounts)
                    DiffUtil.calculateDiff(diff).dispatchUpdatesTo(adapter.adapter)
                }
                // The button state is set even when the adapter is null.
                val buttonNext = fragment.getBinding().buttonNext
                val selected = state.accounts.filterIsInstance<DerivableAccount>().any { it.isSelected }
                buttonNext.isEnabled = selected
                return
            }
            else -> {
                val resource = input as Resource
                when (resource) {
                    is Success -> {
                        var parent = fragment.parentFragment
                        // Walks up the parent fragments to the nearest WalletSetupHost, then falls
                        // back to the activity.
                        while (parent != null && parent !is WalletSetupHost) {
                            parent = parent.parentFragment
                        }
                        val host = when {
                            parent is WalletSetupHost -> parent
                            fragment.activity is WalletSetupHost -> {
                                val act = fragment.activity
                                if (act is WalletSetupHost) act else null
                            }
                            else -> null
                        }
                        host?.let {
                            // Only a WalletSetupActivity host refreshes its wallets.
                            val walletViewModel = (it as? WalletSetupActivity ?: return@let).viewModel.value as WalletViewModel
                            walletViewModel.refreshWallets()
                        }
                    }
                    is Failure -> {
                        ActivityNavigator.showError(fragment.requireContext(), resource.throwable)
                    }
                    else -> {}
                }
                return
            }
        }
    }
}
