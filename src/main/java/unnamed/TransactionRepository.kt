package unnamed

import com.zalveria.android.feature.wallet.transaction.data.model.GetTransactionRequest
import com.zalveria.android.feature.wallet.transaction.data.model.GetTransactionResponse
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionChannelDto
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionException
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionSubscriptionRequest
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionSubscriptionResponse
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionUnsubscriptionRequest
import com.zalveria.android.util.UniqueIdGenerator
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
 * credentialID) and answers with the result as RetryPolicy.mapWalletTransfer reads it. A page of
 * the account's transactions is asked as TokenRequestFunction's kind 1 builds it
 * (getWalletTransactionsReq, 50 a page); the server pushes them again as they change
 * (subWalletTransactionsReq, under the subscription's client id).
 */
class TransactionRepository(
    private val requestService: RequestService,
    private val webSocketEventService: WebSocketEventService,
    private val connectionStateProvider: ConnectionStateProvider,
    private val uniqueIdGenerator: UniqueIdGenerator,
    private val validToken: io.reactivex.Single<String>,
) {
    fun transferToken(xid: UUID, from: String, to: String, assetId: String, amount: BigDecimal): Single<WalletTransferResultDto> =
        Single.fromPublisher(validToken.toFlowable())
            .flatMap { token -> requestService.send(ExecuteWalletTransferRequest(token, WalletTransferDto(xid, from, to, assetId, amount))) }
            .cast(ExecuteWalletTransferResponse::class.java)
            .map { response -> response.transferResult!! }

    /** The account's transactions (with [asset] if given), newest first, older than the transaction [before]. */
    fun getTransactions(xid: UUID, asset: String?, before: String?): Single<TransactionUpdate> =
        Single.fromPublisher(validToken.toFlowable())
            .flatMap { token -> requestService.send(GetTransactionRequest(token, xid, asset, 50, before)) }
            .cast(GetTransactionResponse::class.java)
            .map { response -> response.data!!.toModel(xid, asset) }

    /** The account's newest transactions (with [asset] if given), and again at each change. */
    fun observeTransactions(xid: UUID, asset: String?): io.reactivex.Observable<TransactionUpdate> =
        validToken.flatMapObservable { token ->
            val clientId = uniqueIdGenerator.next
            io.reactivex.Observable.fromPublisher(webSocketEventService.events.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER))
                .ofType(TransactionSubscriptionResponse::class.java)
                .filter { it.clientId == clientId }
                .mergeWith(connectionStateProvider.sendOnEachConnected(webSocketEventService, TransactionSubscriptionRequest(token, mapOf(clientId to TransactionChannelDto(xid, asset, 50)))))
                .map { push ->
                    val data = push.data
                    if ((push.code != null && push.code != "OK") || data == null) throw TransactionException(xid, asset, push.message)
                    data.toModel(xid, asset)
                }
                .doFinally { webSocketEventService.dispatch(TransactionUnsubscriptionRequest(token, listOf(clientId))) }
        }
}
