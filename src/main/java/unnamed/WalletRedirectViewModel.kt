package unnamed

import android.net.Uri
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.success
import com.zalveria.android.util.toLiveData

class WalletRedirectViewModel(
    private val redirectUrl: Uri,
    private val privateRequestService: RequestService,
    private val walletLocalRepository: WalletRepository,
    accountRepository: AccountRepository,
) : BaseViewModel() {
    /**
     * An empty redirect from the service is emitted as a failure, and any error in the chain ends it
     * with an empty string, and so a failure, instead of failing.
     */
    val accountLiveData = walletLocalRepository.loadWallets().let { wallets ->
        // The stored wallet is made the user's account first, as the wallet tab does (a new wallet's set-up comes before the tab).
        accountRepository.syncSolanaAccounts(wallets)
            .onErrorComplete()
            .andThen(accountRepository.observeAccount(wallets.firstOrNull()?.address))
    }
        .success()
        .map { account -> privateRequestService.walletRedirect(account, redirectUrl) }
        .onErrorReturn { "" }
        // As its screens take it: the page, or a failure when the server gave none.
        .map<Resource<String>> { redirect -> if (redirect.isEmpty()) Failure(IllegalStateException("No purchase page for the wallet")) else Success(redirect) }
        .toLiveData()

    /** Reports that the purchase page was opened, with the stored wallet's address (DispatchRunnable7 case 27). */
    fun onTopUpLaunched() {
        val wallet = walletLocalRepository.loadSolanaWallet() ?: return
        analytics.onMoonpayPaymentInitiated(wallet.address.toByteArray(Charsets.UTF_8))
    }
}
