/*
 * Emits the held throwable, wrapped in SDKError, on the owner's errorFlow.
 */
package unnamed

import com.valtatix.android.internal.common.model.SDKError

class SdkErrorEmitCoroutine(
    private val owner: ExpiryCache,
    private val error: Throwable,
    private val caseIndex: Int
) {

    suspend fun emitError() {
        owner.errorFlow.emit(SDKError(error))
    }
}
