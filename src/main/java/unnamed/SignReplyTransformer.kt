package unnamed

import com.zalveria.android.network.websocket.polling.event.SignReply

class SignReplyTransformer(walletRepository: ExplorerStateHolder) : EffectProvider {

    @JvmField
    val walletRepository: ExplorerStateHolder = walletRepository

    override fun transform(upstream: Observable): ObservableSource {
        // Each upstream item is flat-mapped through case 18 of the capturing dispatcher, with this
        // transformer as the capture.
        val flatMapper = CapturingLambdaDispatcher(this, 18)
        return upstream.flatMap(RxFunctionDispatcher(flatMapper, 29))
    }

    /**
     * Logs the message, then emits a single sign reply carrying the error code and no result,
     * tagged with the request id.
     */
    fun errorReply(errorCode: String = "ERR", errorMessage: String? = null, signRequestId: String?, requestId: Int) =
        Logger.e(errorMessage)
            .let { Observable.just(SendRequestUpdate(SignReply(errorCode, errorMessage, null, signRequestId), requestId)) }
}
