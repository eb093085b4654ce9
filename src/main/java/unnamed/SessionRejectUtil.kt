/*
 * Fills in defaults for a reject call, then delegates to RejectSessionUseCaseInterface.reject.
 * When the mask says no failure callback was supplied, it swaps in a default one.
 */
package unnamed

import com.valtatix.sign.engine.use_case.calls.RejectSessionUseCaseInterface

object SessionRejectUtil {
    // Bit 3 of mask marks the failure callback as not supplied
    suspend fun rejectWithDefaults(
        useCase: RejectSessionUseCaseInterface,
        key: String,
        reason: String,
        onSuccess: Function0<Unit>,
        onFailure: Function1<Throwable, Unit>,
        mask: Int,
        superMarker: Any?,
    ): Any? {
        // A non-null superMarker aborts with UnsupportedOperationException before reject runs.
        if (superMarker != null) {
            throw UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: reject",
            )
        }
        // A mask of 8 or 9 selects DefaultCallback(14), while a mask of 0 passes onFailure
        // through; bits other than 8 play no part.
        return useCase.reject(key, reason, onSuccess, if ((mask and 8) != 0) DefaultCallback(14) else onFailure)
    }

    fun ignoreError(error: Throwable): Unit = Unit
}
