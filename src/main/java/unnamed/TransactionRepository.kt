package unnamed

import com.zalveria.android.feature.wallet.transfer.data.ExecuteWalletTransferRequest
import com.zalveria.android.feature.wallet.transfer.data.ExecuteWalletTransferResponse
import com.zalveria.android.feature.wallet.transfer.data.WalletTransferDto
import com.zalveria.android.feature.wallet.transfer.data.WalletTransferResultDto
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.util.UUID

/**
 * The wallet accounts' transactions on the server. A transfer is sent as WsRequestFunction's
 * kind 2 builds it (executeWalletTransferReq: the user's token, the account's xid as
 * credentialID) and answers with the result as RetryPolicy.mapWalletTransfer reads it.
 */
class TransactionRepository(
    private val requestService: RequestService,
    private val validToken: io.reactivex.Single<String>,
) {
    fun transferToken(xid: UUID, from: String, to: String, assetId: String, amount: BigDecimal): Single<WalletTransferResultDto> =
        Single.fromPublisher(validToken.toFlowable())
            .flatMap { token -> requestService.send(ExecuteWalletTransferRequest(token, WalletTransferDto(xid, from, to, assetId, amount))) }
            .cast(ExecuteWalletTransferResponse::class.java)
            .map { response -> response.transferResult!! }
}
