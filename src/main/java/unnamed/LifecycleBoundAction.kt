/*
 * Builds a suspend block that keeps the shared ActivityStateHolder.state in step with lifecycle
 * events and runs a close action when the screen goes away.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the screen active on create/start/resume; on pause/stop/destroy runs the close action
 * and marks it inactive again.
 */
internal fun lifecycleBoundAction(
    lifecycle: Lifecycle.Event,
    navController: NavHostController,
    navigator: ScreenNavigator
): suspend CoroutineScope.() -> Unit = {
    val onClosed = NavigationCloseAction(14, navController, navigator)

    when (lifecycle) {
        Lifecycle.Event.ON_CREATE,
        Lifecycle.Event.ON_START,
        Lifecycle.Event.ON_RESUME -> {
            // compareAndSet only changes INACTIVE, so repeated create/start/resume events leave an
            // ACTIVE state untouched.
            ActivityStateHolder.state.compareAndSet(ActivityState.INACTIVE, ActivityState.ACTIVE)
        }

        Lifecycle.Event.ON_PAUSE,
        Lifecycle.Event.ON_STOP,
        Lifecycle.Event.ON_DESTROY -> {
            // The close action runs on every pause, stop or destroy, before the state is set back.
            onClosed.invoke()
            ActivityStateHolder.state.compareAndSet(ActivityState.ACTIVE, ActivityState.INACTIVE)
        }

        else -> Unit
    }
}
