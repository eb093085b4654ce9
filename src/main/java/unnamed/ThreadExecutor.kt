/*
 * Mode 0 uses AppExecutors.runOnMain, mode 1 posts to HandlerProvider's handler, any other runs
 * inline.
 */
package unnamed

import java.util.concurrent.Executor

class ThreadExecutor(private val mode: Int) : Executor {

    override fun execute(runnable: Runnable) {
        when (mode) {
            0 -> AppExecutors.runOnMain(runnable)
            1 -> HandlerProvider.handler().post(runnable)
            else -> runnable.run()
        }
    }

    companion object {
        /**
         * Mode 3 runs each task on the calling thread.
         */
        val INSTANCE = ThreadExecutor(3)
    }
}
