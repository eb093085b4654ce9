/*
 * Passes each accept call to a target chosen by caseId, casting target to the type that case
 * expects. Most cases simply hand the argument to that target's invoke. Case 13 turns an outgoing
 * message into JSON, sends it on its socket and may log it. Case 14 saves a flag to preferences. A
 * target or argument of the wrong type for its case throws ClassCastException, and any caseId not
 * listed, including negatives and values above 15, goes to the else branch.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.zalveria.android.util.Settings

class ConsumerDispatcher(
    val target: Any,
    val caseId: Int,
) : InstrumentIdArgs {

    /**
     * The argument is untyped, so each case casts it, or passes it on unchanged, to the type its
     * target expects.
     */
    override fun accept(t: Any?) {
        when(caseId) {
            0 -> (target as LambdaDispatcher8).invoke(t)
            1 -> (target as RewardedAdShowFunction).invoke(t)
            2 -> (target as EventHandler1).invoke(t)
            3 -> (target as LambdaDispatcher4).invoke(t)
            4 -> (target as WalletLambdaDispatcher).invoke(t)
            5 -> (target as MessageHandler3).invoke(t)
            6 -> (target as LoggerErrorHandler).invoke(t)
            7 -> (target as LoggerErrorHandler).invoke(t)
            8 -> (target as LambdaDispatcher4).invoke(t)
            9 -> (target as Handler9).invoke(t)
            10 -> (target as Handler9).invoke(t)
            11 -> (target as Handler9).invoke(t)
            12 -> (target as ErrorClickHandler).invoke(t)
            13 -> {
                val notificationApi = target as NotificationApi
                val outgoingMessage = t as OutgoingMessage

                val jsonAdapter = notificationApi.adapterHolder.jsonAdapter.value as JsonAdapter<Any>
                val payload = jsonAdapter.toJson(outgoingMessage.request)
                // The send result only changes the log text below; a failed send is neither
                // retried nor reported to the caller.
                val requestSent = outgoingMessage.socket.send(payload)

                // Requests that are AbstractResponseEvent with a non-null responseId are tagged
                // "req-<id>", so responseId 7 gives "req-7"; all other requests are tagged "sub".
                val messageId = (outgoingMessage.request as? AbstractResponseEvent)
                    ?.responseId
                    ?.let { "req-" + it }
                    ?: "sub"

                val sentSuccessfullyToken = if (requestSent) "" else " (failed)"
                // The payload is logged only when the settings regex matches somewhere in the JSON
                // text; otherwise nothing is logged for this send.
                if (Settings.NETWORK_LOGGING_REGEX.containsMatchIn(payload)) {
                    AppLogger.logger.debug("WS-out-${messageId}-json${sentSuccessfullyToken}: $payload")
                }
            }
            14 -> {
                val widgetDependencies = target as WidgetDependencies
                val infoMessageState = t as InfoMessageState

                val repository = widgetDependencies.widgetRepository
                val showInfoMessage = infoMessageState.showInfoMessage
                // The showInfoMessage value of the state is written under KEY_SHOW_INFO_MESSAGE.
                repository.holder.preferences.edit().putBoolean("KEY_SHOW_INFO_MESSAGE", showInfoMessage).apply()
            }
            15 -> (target as InstrumentTickerFilter).invoke(t)
            else -> (target as WidgetDataMapper).invoke(t)
        }
    }
}
