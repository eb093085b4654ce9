/*
 * Gives process-wide access to the main thread and a background pool. A lazily created main-looper
 * Handler serves delayed posts and removals. The helpers launch tasks on the Main or IO dispatcher
 * in a coroutine scope whose default dispatcher is a worker pool sized 100. The SupervisorJob
 * keeps one failing task from cancelling its siblings.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AppExecutors {

    val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    val mainHandler: Handler get() = mainHandlerLazy.value

    val handlerSupplierLazy = lazy {
        // On API 28 and above, createAsync returns a handler whose messages skip vsync
        // synchronization barriers. Older versions fall back to an ordinary main-looper handler.
        if (Build.VERSION.SDK_INT >= 28) Handler.createAsync(Looper.getMainLooper())
        else Handler(Looper.getMainLooper())
    }

    val workerPool: ExecutorService = if (Build.VERSION.SDK_INT >= 24) {
        Executors.newWorkStealingPool(100)
    } else {
        Executors.newFixedThreadPool(100)
    }

    val scope = CoroutineScope(SupervisorJob() + workerPool.asCoroutineDispatcher())

    fun runOnMain(task: Runnable) {
        scope.launch(Dispatchers.Main) { task.run() }
    }

    fun postToMainDelayed(task: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(task, delayMillis)
    }

    fun removeFromMain(task: Runnable) {
        try {
            mainHandler.removeCallbacks(task)
        } catch (e: Throwable) {
            if (LogConfig.enabled) {
                Log.e("LogCat", listOf("removeCallbacks").toString(), e)
            }
        }
    }

    fun runOnIo(task: Runnable) {
        scope.launch(Dispatchers.IO) { task.run() }
    }
}
