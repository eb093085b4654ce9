package unnamed

import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The wallet tab's results: a wallet set up, a transfer or a confirmation done reloads the accounts
 * (a wallet is one of them) and sends the tab on from its intro.
 */
class NavWalletViewModel(
    private val accountRepository: AccountRepository,
) : BaseViewModel() {

    val navigationEvents = PublishLiveData<Unit>()

    fun manageWalletResult(success: Boolean) = onResult(success)

    fun manageCryptoTransferResult(success: Boolean) = onResult(success)

    fun manageConfirmationResult(success: Boolean) = onResult(success)

    private fun onResult(success: Boolean) {
        if (!success) return
        navigationEvents.value = Unit
        disposables.add(
            accountRepository.refresh()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { Logger.e(it) })
        )
    }
}
