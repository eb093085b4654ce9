/*
 * Serves two roles, picked by which interface method is called. As a Reader it reads a remote
 * config string and emits its mapped value. It first waits on the source's fetch latch when the
 * cached flag is set or the value is empty. As a TransportScheduleCallback it completes a task
 * with a report, optionally giving a background action up to two seconds first. The four untyped
 * fields are cast differently per role, so each instance must be built with the types its role
 * casts to.
 */
package unnamed

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.Utils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ConfigFetchTask(
    @JvmField val fetcher: Any,
    @JvmField val key: Any,
    @JvmField val mapper: Any,
    @JvmField val useCachedValue: Boolean
) : Reader, TransportScheduleCallback {
    @Throws(InterruptedException::class)
    override fun subscribe(emitter: DrawableCallback) {
        val configSource = fetcher as RemoteConfigSource
        val configKey = key as String
        val transform = mapper as Function1<String, *>
        val remoteConfig = configSource.remoteConfig
        val string = remoteConfig.getString(configKey)
        // An empty string counts as not yet fetched, so the value is read again once the latch
        // opens.
        if (useCachedValue || string == "") {
            configSource.fetchLatch.await()
            try {
                emitter.onSuccess(transform.invoke(remoteConfig.getString(configKey)))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        } else {
            emitter.onSuccess(transform.invoke(string))
        }
    }

    override fun onSchedule(e: Exception?) {
        val sender = fetcher as ReportSender
        val completion = key as TaskCompletionSource<CrashlyticsReportWithSessionId>
        val report = mapper as CrashlyticsReportWithSessionId
        if (e != null) {
            completion.trySetException(e)
        } else {
            if (useCachedValue) {
                val countDownLatch = CountDownLatch(1)
                Thread(ActionRunnable2(5, sender, countDownLatch)).start()
                // The result is set after at most 2 seconds, whether or not the thread counted
                // down.
                Utils.awaitUninterruptibly(countDownLatch, 2L, TimeUnit.SECONDS)
            }
            completion.trySetResult(report)
        }
    }
}
