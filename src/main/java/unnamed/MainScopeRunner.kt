/*
 * Runs suspend blocks on one dedicated thread, so their non-suspended work never overlaps.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

object MainScopeRunner {
  private val mainScope = CoroutineScope(newSingleThreadContext("OSPrimaryCoroutineScope"))

  fun execute(block: suspend () -> Unit) {
    mainScope.launch {
      block()
    }
  }

  suspend fun waitForIdle() {
    // Waits for an empty job queued behind earlier ones; blocks that suspended may still be
    // running.
    mainScope.launch {}.join()
  }
}
