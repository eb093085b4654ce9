/*
 * Runs one of three suspendable jobs chosen by kind: delete a record and its verify context, run a
 * delayed action, or look up verification details.
 */
package unnamed

import com.valtatix.sign.client.e
import kotlinx.coroutines.delay

class SuspendTask(private val kind: Int, private val target: Any, private val recordId: Long) {
    suspend fun invokeSuspend(): Any? = when (kind) {
        0 -> {
            val state = target as RpcHistoryCleaner
            val dao = state.jsonRpcHistory
            dao.deleteRecordById(recordId)
            state.verifyContextStorage.delete(recordId)
            Unit
        }

        1 -> {
            // Kind 1 uses recordId as the delay in milliseconds.
            delay(recordId)
            (target as DelayedAction).run()
            Unit
        }

        else -> (target as e).signEngine.verifyContextRepository.getVerifyContext(recordId)?.toVerificationDetails()
    }
}
