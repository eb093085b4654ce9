/*
 * Turns each incoming sign request into a single reply update. apply sends every request through
 * reply, which picks the wallet, waits for the user's answer through outcome, then signs. Any
 * error on the way becomes an error reply that carries the same response id and sequence. outcome
 * subscribes to the action stream before it publishes the model.
 */
package unnamed

import com.zalveria.android.feature.wallet.data.model.NoWalletAccountException
import com.zalveria.android.feature.wallet.signing.domain.SigningDeclinedException
import com.zalveria.android.network.websocket.polling.event.SignReply
import com.zalveria.android.util.toBase58
import com.zalveria.android.util.toOptional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import okio.ByteString.Companion.decodeBase64
import timber.log.Timber
import java.util.UUID

/**
 * Answers the server's sign requests: the request waits for the user's answer in the approval
 * dialog (the pending action that every screen shows), then its transaction body is signed with the
 * wallet's key and the signature goes back in a signRes.
 */
class SignReplyTransformer(
    walletRepository: ExplorerStateHolder,
    private val userActions: UserActionDispatcher,
) : ObservableTransformer<SignRequestContext, Any> {

    @JvmField
    val walletRepository: ExplorerStateHolder = walletRepository

    /**
     * flatMap lets requests run at the same time, so replies may arrive in a different order than
     * the requests; each reply carries its own sequence. A missing wallet maps to ERR_KEYNOTFOUND
     * and a decline to ERR_DECLINED. Anything else maps to the default ERR code with the
     * throwable's message.
     */
    override fun apply(upstream: Observable<SignRequestContext>): ObservableSource<Any> =
        upstream.flatMap { body ->
            reply(body).onErrorResumeNext { t ->
                when (t) {
                    is NoWalletAccountException -> errorReply("ERR_KEYNOTFOUND", null, body.request.responseId, body.sequence)
                    is SigningDeclinedException -> errorReply("ERR_DECLINED", null, body.request.responseId, body.sequence)
                    else -> errorReply(errorMessage = t.message, signRequestId = body.request.responseId, requestId = body.sequence)
                }
            }
        }

    private fun reply(body: SignRequestContext): Observable<Any> {
        val data = body.request.data
        // The wallet is used when the request lists no public keys or its list contains the
        // wallet's address. Otherwise, or when no wallet loads, the reply fails with
        // NoWalletAccountException.
        val wallet = (walletRepository as WalletRepository).loadSolanaWallet()
            ?.takeIf { data?.publicKeys?.contains(it.address) != false }
            ?: return Observable.error(NoWalletAccountException())
        // A fresh random id links this dialog to the user's answer in outcome. A missing title
        // shows as empty text, and the simulation counts as successful only when the flag is true.
        val model = WalletTransactionSigningUiModel(
            UUID.randomUUID(),
            WalletProvider.Local,
            data?.title.orEmpty(),
            data?.simulationSucceeded == true,
            SigningItemMapper.toItems(data?.attributes.orEmpty()),
        )
        // Any answer other than ConfirmationOutcome counts as a decline.
        return outcome(model).map<Any> { outcome ->
            if (outcome !is ConfirmationOutcome) throw SigningDeclinedException()
            // requireNotNull throws IllegalArgumentException when the body does not decode.
            val payload = requireNotNull(data?.transactionBody?.decodeBase64())
            // Signs the decoded bytes, not the base64 text, and sends the signature Base58
            // encoded.
            val signature = wallet.sign(payload.toByteArray()).toBase58()
            // The reply maps the wallet address to its signature and echoes the request's response
            // id and sequence.
            SendRequestUpdate(SignReply("OK", null, SignReply.Data(mapOf(wallet.address to signature)), body.request.responseId), body.sequence)
        }.toObservable()
    }

    /** Shows the request to the user and waits for the answer dispatched under its id. */
    private fun outcome(model: WalletTransactionSigningUiModel): Single<UserAction> = Single.create { emitter ->
        val answer = userActions.actions.filter { it.id == model.id }.firstOrError()
            .subscribe(emitter::onSuccess, emitter::tryOnError)
        // Cancelling the Single disposes the wait on the action stream.
        emitter.setCancellable(answer::dispose)
        // Published after the subscription above, so the filter is already listening when the
        // dialog model appears.
        userActions.pendingAction.onNext(model.toOptional())
    }

    /**
     * Logs the message before building the reply; with all defaults the code is ERR and the
     * message is null.
     */
    fun errorReply(errorCode: String = "ERR", errorMessage: String? = null, signRequestId: String?, requestId: Int): Observable<Any> =
        Timber.e(errorMessage)
            .let { Observable.just(SendRequestUpdate(SignReply(errorCode, errorMessage, null, signRequestId), requestId)) }
}
