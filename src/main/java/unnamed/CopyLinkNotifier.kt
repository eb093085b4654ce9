package unnamed

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

/** Shows a short success message once a link has been copied. */
class CopyLinkNotifier(private val messenger: SnackbarController) {
    /**
     * Suspends until the message is dismissed or its short duration ends, so the caller resumes
     * only after it is gone.
     */
    suspend fun notifyLinkCopied() {
        messenger.showMessageAndWait(MessageContent.SUCCESS, "Link copied", MessageDuration.SHORT)
    }
}

/** Collects the shared message flow and shows each message. */
class DepositSubscriber(private val messenger: SnackbarController) {
    /**
     * Suspends for as long as the flow is collected; messages are shown one at a time, and empty
     * strings are skipped.
     */
    suspend fun subscribe() {
        MessageBus.messages
            .filter { it.isNotEmpty() }
            .onEach { message ->
                messenger.showMessageAndWait(MessageContent.SUCCESS, message, MessageDuration.SHORT)
            }
            .collect()
    }
}
