/*
 * Wraps a cancellable continuation as a snack bar event, so the suspended caller gets Dismissed as
 * its result.
 */
package unnamed

import com.valtatix.appkit.ui.components.internal.snackbar.SnackBarEvent

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

public class ContinuationSnackBarEvent(
    override val type: SnackBarType,
    override val message: String,
    override val duration: Duration2,
    private val continuation: CancellableContinuation<SnackBarResult>,
) : SnackBarEvent {
    override fun dismiss() {
        // Resuming a continuation twice throws, so this check makes a repeated dismiss, or one
        // after cancellation, do nothing.
        if (continuation.isActive) {
            continuation.resume(SnackBarResult.Dismissed)
        }
    }
}
