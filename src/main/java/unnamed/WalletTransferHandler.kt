/*
 * Callback used by `WalletTransferViewModel`, with `type` choosing which step of a transfer it
 * handles. Type 0 reports a sent transfer to analytics. Type 1 maps a result DTO into a
 * `TransactionResultUiModel`. Type 2 turns an error into `None` or `Failure`, and any other type
 * publishes a finished result as `Success` on the owner's `resultSubject`. Each branch casts
 * `obj`, so a value of the wrong type throws `ClassCastException`.
 */
package unnamed

import com.zalveria.android.feature.wallet.transfer.data.WalletTransferResultDto
import com.zalveria.android.model.Failure
import com.zalveria.android.model.None
import com.zalveria.android.model.Success
import com.zalveria.android.network.websocket.error.response.UserDeclinedTransaction

class WalletTransferHandler(private val owner: WalletTransferViewModel, private val type: Int) :
    (Any?) -> Any {
    override fun invoke(obj: Any?): Any {
        when (type) {
            0 -> {
                obj as WalletTransferResultDto
                // The analytics event fires only when a Solana wallet is loaded, and it passes the
                // address bytes.
                val wallet = owner.walletRepository.loadSolanaWallet()
                if (wallet != null) {
                    owner.analyticsHandler().onWalletTransferSent(wallet.address.toByteArray())
                }
                return Unit
            }
            1 -> {
                val dto = obj as WalletTransferResultDto
                // Attributes that map to null are dropped, and a missing attribute list gives an
                // empty list.
                val list = dto.attributes
                    ?.mapNotNull { it.toExchangeAction() }
                    ?.wrap(owner.config)
                    ?: emptyList()
                val hash = dto.transactionId
                // A missing transaction id gives an empty hash list instead of a null entry.
                return TransactionResultUiModel(hash?.let { listOf(it) } ?: emptyList(), list)
            }
            2 -> {
                val throwable = obj as Throwable
                // A user decline is reported as `None`, not as a failure.
                if (throwable is UserDeclinedTransaction) {
                    owner.resultSubject.onNext(None)
                } else {
                    owner.resultSubject.onNext(Failure(throwable))
                }
                return Unit
            }
            else -> {
                val result = obj as TransactionResultUiModel
                owner.resultSubject.onNext(Success(result))
                return Unit
            }
        }
    }
}
