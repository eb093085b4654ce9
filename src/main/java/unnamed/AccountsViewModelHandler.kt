/*
 * Adapts a single callback to one of three view-model updates chosen by mode: an error is posted
 * as a Failure event, a fetched account list is merged and enriched, or any other list is posted
 * as the account list state.
 */
package unnamed

import com.zalveria.android.model.Failure

class AccountsViewModelHandler(
    private val viewModel: SeedphraseViewModel,
    private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Mode values other than 0 and 2 fall to the else branch, so mode 1 also posts the list
        // state.
        when (mode) {
            0 -> {
                viewModel.events.postValue(Failure(value as Throwable))
                return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val accounts = value as List<WalletAccount>
                viewModel.accounts.addAll(accounts)
                val addressItems = accounts.map { AddressItem(it.address) }
                // An empty account list leaves selectedAddress null; otherwise it becomes the
                // first account's address.
                viewModel.selectedAddress = addressItems.firstOrNull()?.address
                val initial = at6.t(addressItems)
                val addresses = accounts.map { it.address }
                val details = (viewModel.accountsRepository as DefaultAccountsRepository).fetchByAddresses(addresses)
                val mapper = RxFunctionAdapter(AccountsResultMapper(2, accounts, viewModel), 12)
                return at6.u(initial, ih9(details, mapper, 1).o())
            }
            else -> {
                // The value must be a List, or the cast throws.
                viewModel.accountsState.postValue(AccountListState(value as List<*>))
                return Unit
            }
        }
    }
}
