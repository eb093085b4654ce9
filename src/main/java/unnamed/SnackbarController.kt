package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SnackbarController(private val scope: CoroutineScope) {
    private val mutex = Mutex()
    val messageState = mutableStateOf<ContinuationSnackBarEvent?>(null)

    fun showMessage(message: String, duration: MessageDuration = MessageDuration.SHORT) {
        // Fire-and-forget: each call queues behind the mutex, so messages appear in call order,
        // one at a time.
        scope.launch {
            showMessageAndWait(SnackbarType.DEFAULT, message, duration)
        }
    }

    fun showLinkCopiedMessage() {
        showMessage("Link copied")
    }

    /**
     * Shows one message at a time: waits for the lock, publishes the event and suspends
     * until the event's continuation is resumed. The state is cleared afterwards in any case.
     */
    suspend fun showMessageAndWait(type: SnackbarType, message: String, duration: MessageDuration): Any =
        mutex.withLock {
            // The finally block runs on resume and on cancellation, so a cancelled caller never
            // leaves its event showing.
            try {
                // Suspends until whoever consumes the event resumes its continuation; the resumed
                // value is returned.
                suspendCancellableCoroutine<Any> { continuation ->
                    messageState.value =
                        ContinuationSnackBarEvent(type, message, duration, continuation)
                }
            } finally {
                messageState.value = null
            }
        }
}
