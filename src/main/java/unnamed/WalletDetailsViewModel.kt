package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.model.success
import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.android.util.toLiveData

/**
 * The wallet tab's model: the stored wallets are made the user's SOLANA accounts
 * (AccountRepository.syncSolanaAccounts) and the stored wallet's account is given; its xid is the wallet
 * id that the deposit, top-up and transfer actions take. lockSettings decide how the seed is shown.
 */
class WalletDetailsViewModel(
    walletRepository: WalletRepository,
    accountRepository: AccountRepository,
    val lockSettings: AppLockManager,
) : BaseViewModel() {

    val account: LiveData<AccountListItem> = walletRepository.loadWallets().let { wallets ->
        accountRepository.syncSolanaAccounts(wallets)
            .onErrorComplete()
            .andThen(accountRepository.observeAccount(wallets.firstOrNull()?.address))
            .success()
            .toLiveData()
    }
}
