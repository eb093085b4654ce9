package unnamed

import android.net.Uri
import com.zalveria.android.model.success
import com.zalveria.android.util.toLiveData

class WalletRedirectViewModel(
    private val redirectUrl: Uri,
    private val privateRequestService: RequestService,
    private val walletLocalRepository: WalletRepository,
    accountRepository: AccountRepository,
) : BaseViewModel() {
    /**
     * An empty redirect from the service is never emitted, and any error in the chain ends it with
     * an empty string instead of failing.
     */
    val accountLiveData = accountRepository.observeAccount()
        .success()
        .map { account -> privateRequestService.walletRedirect(account, redirectUrl) }
        .filter { redirect -> redirect.isNotEmpty() }
        .onErrorReturn { "" }
        .toLiveData()

}
