/*
 * Runs one suspend two-argument callback chosen by kind. Kind 0 and the default each take a flow
 * collector and a throwable, report the throwable, and emit a replacement value into the
 * collector. Kind 1 loads data for a wallet on a chain and returns null when the wallet or the
 * chain's endpoint is missing.
 */
package unnamed

import android.util.Log
import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SharedSessionRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector

class Lambda(val kind: Int, val owner: Any) : suspend (Any?, Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(first: Any?, second: Any?): Any? {
    when (kind) {
      0 -> {
        val viewModel = owner as ErrorReportingViewModel
        val collector = first as FlowCollector<Any?>
        val throwable = second as Throwable
        viewModel.showError(throwable.localizedMessage)
        viewModel.logger.error(throwable)
        // Downstream collectors receive an ErrorEvent wrapping the throwable after it has been
        // shown and logged.
        collector.emit(ErrorEvent(throwable))
        return Unit
      }
      1 -> {
        val wallet = first as Wallet?
        val chainInfo = second as ChainInfo
        if (wallet == null) return null
        val endpoint = chainInfo.endpoint ?: return null
        return (owner as ErrorReportingViewModel).loader.service.load(chainInfo.network, endpoint, wallet.address())
      }
      else -> {
        val collector = first as FlowCollector<Any?>
        val throwable = second as Throwable
        // Log the exception and emit a new session in the Flow in case of error.
        val data = SessionData((owner as SharedSessionRepositoryImpl).sessionGenerator.generateNewSession(null), null)
        Log.d("FirebaseSessions", "Init session datastore failed with exception message: ${throwable.message}. " +
            "Emit fallback session ${data.sessionDetails.sessionId}")
        collector.emit(data)
        return Unit
      }
    }
  }
}
