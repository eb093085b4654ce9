/*
 * Tracks one timeout's place in a lock-guarded queue shared by all instances. enter queues it when
 * a timeout or deadline is set, and exit removes it and reports whether it fired.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

open class ScheduledTimeout : AsyncTimeout() {
    // 0: idle, 1: queued, 2: timed out.
    var state: Int = 0

    var index: Int = -1

    var timeoutAt: Long = 0L

    fun enter() {
        val timeoutNanos = timeoutNanos()
        val hasDeadline = hasDeadline()
        // With no timeout and no deadline, nothing is queued and the state stays 0, so the
        // matching exit returns false.
        if (timeoutNanos == 0L && !hasDeadline) return
        lock.withLock {
            check(state == 0) { "Unbalanced enter/exit" }
            state = 1
            scheduleTimeout(this)
        }
    }

    /** Returns true if this timeout had elapsed before exit was called. */
    fun exit(): Boolean {
        return lock.withLock {
            val oldState = state
            state = 0
            // Still queued means it never fired: it is removed, and the non-local return leaves
            // both withLock and exit with false.
            if (oldState == 1) {
                queue.remove(this)
                return false
            }
            oldState == 2
        }
    }

    open fun timedOut() {}

    open fun timeoutException(cause: IOException): IOException {
        throw NullPointerException()
    }

    companion object {
        var head: ScheduledTimeout? = null

        @JvmField
        val queue: TimeoutQueue = TimeoutQueue('\u0000', 4).apply { array = arrayOfNulls<ScheduledTimeout>(8) }

        private val lock = ReentrantLock()

        @JvmField
        val idle: Condition = lock.newCondition()

        val IDLE_TIMEOUT_MILLIS: Long = TimeUnit.SECONDS.toMillis(60L)

        /**
         * 60 seconds is 60,000 ms, which is 60,000,000,000 ns.
         */
        val IDLE_TIMEOUT_NANOS: Long = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    }
}
