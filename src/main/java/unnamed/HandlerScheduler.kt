package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Schedules tasks on a Handler bound to the main looper.
 */
class HandlerScheduler {

    /**
     * Bound to the main looper, so every scheduled runnable runs on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun cancelAll() {
        // A null token removes every pending callback and message on this handler, including ones
        // posted by other callers.
        handler.removeCallbacksAndMessages(null)
    }

    fun cancel(tag: String) {
        //Only callbacks and messages posted with this tag are removed.
        handler.removeCallbacksAndMessages(tag)
    }

    fun schedule(
        runnable: Runnable,
        tag: String,
        delay: Long
    ) {
        handler.postAtTime(
            runnable,
            tag,
            calculateTime(delay)
        )
    }

    fun schedule(
        runnable: Runnable,
        delay: Long
    ) {
        // Posted without a tag, so cancel(tag) never removes it; only cancelAll does.
        handler.postAtTime(
            runnable,
            calculateTime(delay)
        )
    }

    /**
     * Uses uptime, which pauses during deep sleep, so a delay of 1000 fires one second of awake
     * time after the call.
     */
    private fun calculateTime(delay: Long): Long {
        val currentTime = SystemClock.uptimeMillis()
        return currentTime + delay
    }

}
