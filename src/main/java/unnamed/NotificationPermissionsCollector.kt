/*
 * On each resume of the fragment, waits for the first permission state whose scenario is no longer
 * MissingUserPermission. It then shows the alert matching that scenario, or finishes the fragment
 * with allow = true when the scenario maps to no alert.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import dev.skomlach.common.permissionui.notification.NotificationPermissionsFragment
import kotlinx.coroutines.flow.first

class NotificationPermissionsCollector(private val fragment: NotificationPermissionsFragment) {

    suspend fun collect() {
        // repeatOnLifecycle starts the block at RESUMED and cancels it when the fragment drops
        // below that state. It restarts on the next resume and returns only once the lifecycle is
        // destroyed, so collect() suspends for the fragment's lifetime.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val alertToShow = fragment.createVm().stateFlow.first {
                it.scenario !is NotificationPermissionsManager.Scenario.MissingUserPermission
            }.scenario.toPermissionAlertKindOrNull()

            if (alertToShow != null) {
                fragment.handleScenario(alertToShow)
            } else {
                fragment.finish(allow = true)
            }
        }
    }
}
