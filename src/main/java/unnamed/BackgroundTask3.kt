/*
 * Runs one deferred job chosen by kind, with a timestamp and two untyped payloads that run() casts
 * back by kind. Kind 0 keeps the shared AppSessionTracker.currentSession current for an activity
 * event: it starts a session, replaces it after a long gap or counts an interruption after a short
 * one, then stamps and persists it. Kind 1 shuts an executor down and waits for it, and kinds 2
 * and 3 pass their payloads on.
 */
package unnamed

import android.content.Context
import com.ironsource.Va
import com.unity3d.mediation.LevelPlayAdError
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class BackgroundTask3(
    @JvmField val kind: Int,
    @JvmField val time: Long,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    /**
     * Kind 0 stores the activity name first and the context second, which is the order run() casts
     * them back in.
     */
    constructor(appContext: Context, time: Long, activityName: String) : this(0, time, activityName, appContext)

    /**
     * Kind 3 stores the task first and the thread second; kinds 1 and 2 can only be built through
     * the primary constructor.
     */
    constructor(task: com.applovin.impl.k5, thread: Thread, time: Long) : this(3, time, task, thread)

    override fun run() {
        when (kind) {
            0 -> {
                val activityName = first as String
                val appContext = second as Context
                val session = AppSessionTracker.currentSession
                val lastEventTime: Long? = session?.lastEventTime
                if (AppSessionTracker.currentSession == null) {
                    AppSessionTracker.currentSession = AppSession(time, null)
                    val appId = AppSessionTracker.appId
                    AppSessionLogger.logSessionStart(appContext, activityName, appId)
                } else if (lastEventTime != null) {
                    // The gap is in milliseconds. With no settings the limit is 60 000, so a gap
                    // of 90 000 ends the old session and starts a new one, 5 000 adds one
                    // interruption, and 500 only refreshes the timestamp.
                    val elapsed = time - lastEventTime
                    val tag = AppSessionTracker.TAG
                    val settings = com.facebook.internal.y.b(com.facebook.j.b())
                    // session timeout in seconds, 60 when no settings are available
                    if (elapsed > (if (settings == null) 60 else settings.b) * 1000) {
                        AppSessionLogger.logSessionEnd(activityName, AppSessionTracker.currentSession, AppSessionTracker.appId)
                        val appId = AppSessionTracker.appId
                        AppSessionLogger.logSessionStart(appContext, activityName, appId)
                        AppSessionTracker.currentSession = AppSession(time, null)
                    } else if (elapsed > 1000L) {
                        val current = AppSessionTracker.currentSession
                        if (current != null) {
                            current.interruptionCount++
                        }
                    }
                }
                // This runs on every kind 0 path. A session whose lastEventTime was null skips
                // both gap checks and is only stamped and persisted here.
                AppSessionTracker.currentSession?.lastEventTime = time
                AppSessionTracker.currentSession?.persist()
            }
            1 -> {
                val executorService = first as ExecutorService
                val timeUnit = second as TimeUnit
                // shutdown() stops new work from being accepted, and the wait then blocks for at
                // most time units of timeUnit; an interrupt ends the wait early.
                executorService.shutdown()
                try {
                    executorService.awaitTermination(time, timeUnit)
                } catch (e: InterruptedException) {
                    // interrupted while waiting; nothing more to do
                }
            }
            2 -> Va.p(first as Va, time, second as LevelPlayAdError)
            else -> com.applovin.impl.k5.a(first as com.applovin.impl.k5, second as Thread, time)
        }
    }
}
