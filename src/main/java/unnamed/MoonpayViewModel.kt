package unnamed

/**
 * The top-up screen's activity model: reports how the purchase page ended, with the stored
 * wallet's address (DispatchRunnable2 case 11); with no wallet stored nothing is reported.
 */
class MoonpayViewModel(val walletRepository: WalletRepository) : BaseViewModel() {

    fun handleResult(result: MoonpayPaymentResult?) {
        if (result == null) return
        walletRepository.loadSolanaWallet()?.let { wallet ->
            analytics.onMoonpayPaymentFinished(result, wallet.address.toByteArray())
        }
    }
}
