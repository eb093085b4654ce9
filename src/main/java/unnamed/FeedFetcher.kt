/*
 * Calls a listener's onDetectionFinished on a shared IO coroutine scope, and skips the call while
 * the last launched job is still active.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object FeedFetcher {

    /**
     * SupervisorJob keeps one failed run from cancelling later runs.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    var job: Job? = null

    // Skips the launch while a previous run is still active.
    fun launch(listener: DetectionListener) {
        when (job?.isActive == true) {
            true -> return
            else -> job = scope.launch {
                listener.onDetectionFinished()
            }
        }
    }
}
