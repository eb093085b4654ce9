/*
 * Acts as a function callback bound to an uploader, with mode choosing what it does. Mode 0
 * records an instrument DTO as pending under its instrument id, and mode 1 returns the result of
 * uploading the pending data. Any other mode sends a list over the alert socket once the
 * connection is up.
 */
package unnamed

import com.zalveria.android.network.websocket.entity.dto.InstrumentDataDto
import com.zalveria.android.util.extensions.retryOnceIf

class InstrumentDataHandler2(
    @JvmField val uploader: InstrumentDataUploader,
    @JvmField val mode: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val instrumentDataDto = p1 as InstrumentDataDto
                // A later DTO with the same instrument id replaces the earlier one, so only the
                // newest per id stays pending.
                uploader.pendingUploads[instrumentDataDto.instrumentId] = instrumentDataDto
                return Unit
            }
            1 -> {
                p1 as InstrumentDataDto
                return uploader.uploadPending()
            }
            else -> {
                val list = p1 as List<*>
                val repository = uploader.requestService as AlertWebSocketRepository
                val connection = repository.client().connected()
                val invoker = ApiRequestInvoker(repository, list, 3)
                // The request is chained after the connection, retried once when the invalid-user
                // check matches, and any error that remains goes to the unhandled-error logger.
                val retried = ValueUtils.flatMapChecked(connection, ApiFlatMapper(invoker, 0), "flatMap(...)")
                    .retryOnceIf(RetryPolicy.isInvalidUserCheck)
                return ValueUtils.doOnErrorChecked(retried, ValueUtils.errorConsumer(RetryPolicy.logUnhandledError, retried), "doOnError(...)")
            }
        }
    }
}
