/*
 * Forwards each Play Core install state to the listener, then, for status 0, 5, 6 or 11, passes
 * itself to disposeAction.
 */
package unnamed

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStateDispatcher(
    val listener: InstallStateListener,
    val disposeAction: EventHandler2,
    ) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // The listener runs first, so it also sees the state that triggers disposal.
        listener.onStateUpdate(state)
        val status = state.installStatus()
        when (status) {
            0, 5, 6, 11 -> {
                disposeAction.invoke(this)
            }
        }
    }
}
