/*
 * A Function1 whose invoke runs one of three bodies chosen by branchId, with six untyped capture
 * fields that each branch casts back to the types it needs. The seven-argument constructor sets
 * every field directly, while the six-argument constructor always builds branch 0 from a
 * session-authenticate context. Branch 0 handles a failed response: it removes the session's keys
 * and stored session, launches AuthenticateResponseCoroutine, logs the error and passes it to
 * onError. Any other branch hands the captures and the argument to SliderKt.e or to
 * VerifyContextQueries.f.
 */
package unnamed

import androidx.compose.material.SliderKt
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import com.valtatix.android.internal.common.model.Validation
import com.valtatix.android.internal.common.scope
import com.valtatix.android.sdk.storage.data.dao.VerifyContextQueries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * A single lambda class that dispatches to different logic based on an integer [branchId].
 *
 * Branch 0 cleans up after a failed session authenticate response, branch 1 forwards to
 * [SliderKt] and every other branch forwards to [VerifyContextQueries].
 */
class MultiBranchLambda : Function1<Any?, Any?> {
    /**
     * 0 and 1 select their own bodies; every other value falls to the VerifyContextQueries body.
     */
    @JvmField val branchId: Int
    @JvmField val capture0: Any?
    @JvmField val capture1: Any?
    @JvmField val capture2: Any?
    @JvmField val capture3: Any?
    @JvmField val capture4: Any?
    @JvmField val capture5: Any?

    constructor(
        capture0: Any?,
        capture1: Any?,
        capture2: Any?,
        capture3: Serializable?,
        capture4: Any?,
        capture5: Any?,
        branchId: Int,
    ) {
        this.branchId = branchId
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
        this.capture4 = capture4
        this.capture5 = capture5
    }

    /**
     * Parameter order differs from field order: responseTopic goes into capture3 and onError into
     * capture4, matching the casts in branch 0.
     */
    constructor(
        coroutineScope: CoroutineScope,
        responder: SessionAuthenticateResponder,
        sessionTopic: Topic,
        onError: Function1<Any?, Any?>,
        responses: ArrayList<Any?>,
        responseTopic: Topic,
    ) {
        branchId = 0
        capture0 = coroutineScope
        capture1 = responder
        capture2 = sessionTopic
        capture4 = onError
        capture5 = responses
        capture3 = responseTopic
    }

    /**
     * A cast throws ClassCastException if the captures do not hold the types the chosen branch
     * expects, so constructor arguments must match branchId.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (branchId) {
        0 -> {
            val responder = capture1 as SessionAuthenticateResponder
            val logger = responder.logger
            val sessionTopic = capture2 as Topic
            val onError = capture4 as Function1<Any?, Any?>
            val responses = capture5 as ArrayList<Any?>
            val responseTopic = capture3 as Topic
            // The argument is read as a nullable Throwable, so a null error is still logged and
            // passed to onError.
            val error = arg as Throwable?

            runCatching { responder.cryptoRepository.removeKeys(sessionTopic.value) }
                .exceptionOrNull()
                ?.let { logger.error(it) }
            // A failed key removal is only logged, so the stored session is still removed
            // afterwards.
            responder.sessionStorage.remove(sessionTopic)
            // The launch uses the imported scope, not capture0, and returns at once, so the log
            // and onError calls do not wait for the coroutine.
            scope.launch(
                block = AuthenticateResponseCoroutine(
                    responder,
                    responses,
                    responseTopic,
                    null,
                    3
                ) as suspend CoroutineScope.() -> Unit
            )
            logger.error("Error Responding Session Authenticate on topic: $responseTopic, error: $error")
            onError(error)
            // Branch 0 returns Unit; the other branches return whatever their called function
            // returns.
            Unit
        }

        // Only the seven-argument constructor can build this branch, because the six-argument one
        // always sets branchId to 0.
        1 -> SliderKt.e(
            capture0 as MutableFloatState,
            capture1 as MutableFloatState,
            capture2 as FloatStateSetter,
            capture3 as FloatStateSetter,
            capture4 as State<Float>,
            capture5 as CoroutineContextHolder,
            arg as Float?,
        )

        else -> VerifyContextQueries.f(
            capture0 as Long?,
            capture1 as String,
            capture2 as VerifyContextQueries,
            capture3 as Validation,
            capture4 as String,
            capture5 as Boolean?,
            arg as SqlStatementBinder,
        )
    }
}
