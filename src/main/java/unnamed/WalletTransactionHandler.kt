package unnamed

import com.zalveria.android.util.log.Logger

class WalletTransactionHandler(val walletRepository: WalletRepository): BaseViewModel() {

    /**
     * Handle transaction status received from MoonPay
     *
     * @param transactionStatus - status of the payment
     */

    fun handleTransactionStatus(transactionStatus: MoonpayPaymentResult) {
        // Runs on the io scheduler; only a completed payment triggers a wallet reload, and errors
        // go to Logger.e.
        disposables add Completable.fromAction {
            Logger.i("Payment event received ${transactionStatus.status}")

            when (transactionStatus.status) {
                MoonpayTransactionStatus.COMPLETED -> {
                    walletRepository.getWallets()
                }
                MoonpayTransactionStatus.PENDING -> {
                   // nothing to do
                }
                MoonpayTransactionStatus.FAILED -> {
                   // nothing to do
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
            }, Logger::e)

    }
}
