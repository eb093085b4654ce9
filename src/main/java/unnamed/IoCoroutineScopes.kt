/*
 * Holds one process-wide scope whose coroutines run on the IO dispatcher under a supervisor job,
 * so a failing child doesn't cancel its siblings.
 */
package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object IoCoroutineScopes {

    val supervisorJob: CompletableJob = SupervisorJob()
    val ioScope = CoroutineScope(supervisorJob + Dispatchers.IO)
}
