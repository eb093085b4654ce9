/*
 * Runs a staged retention notification sequence on WorkManager: updateSchedule reads flags and
 * counters from the storage implementation and, per the config, either cancels the one unique
 * periodic work or re-enqueues it with a new interval, while scheduleNotification and
 * cancelNotification keep hasScheduledNotification in step. The storage, scheduler and
 * config-provider parameters are cast to their concrete classes, so other implementations cause
 * ClassCastException.
 */
package unnamed

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.common.util.Clock
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.notification.inapp.InAppNotificationConfig
import com.zalveria.android.feature.notification.inapp.InAppNotificationStorageImpl
import com.zalveria.android.feature.notification.inapp.InAppNotificationWorker
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class RetentionNotificationScheduler(
    private val remoteConfigProvider: RemoteConfigSource,
    private val contentApiService: ContentApiService,
    private val storage: InAppNotificationStorage,
    private val clock: Clock,
    private val inAppNotificationScheduler: InAppNotificationScheduler,
    moshi: Moshi,
): NotificationScheduler {

    /**
     * Built once per instance from the injected Moshi; fromJson returns null for a JSON null.
     */
    private val configAdapter: JsonAdapter<InAppNotificationConfig> = moshi.adapter(InAppNotificationConfig::class.java)

    lateinit var pendingRef: AtomicReference<Any>

    /**
     * Each value emitted for inAppNotificationConfigKey is parsed into an InAppNotificationConfig.
     */
    fun observeConfig() = (remoteConfigProvider as RemoteConfigProviderImpl)
        .run { fetchRemoteValue(inAppNotificationConfigKey) }
        .map { configAdapter.fromJson(it) }

    fun cancelNotification() {
        AppLogger.i("[InAppNotification] Cancelling scheduled notification")
        storage as InAppNotificationStorageImpl
        storage.hasScheduledNotification = false
        val context = (inAppNotificationScheduler as InAppNotificationSchedulerImpl).context
        WorkManager.getInstance(context)
            .cancelUniqueWork("RetentionNotificationWorker")
    }

    fun scheduleNotification(minutes: Long) {
        AppLogger.i("[InAppNotification] Scheduling notification in $minutes minutes")
        storage as InAppNotificationStorageImpl
        storage.hasScheduledNotification = true
        val context = (inAppNotificationScheduler as InAppNotificationSchedulerImpl).context
        val constraints = Constraints.Builder()
            .build()
        // Repeats every minutes with a 5-minute flex window; WorkManager raises intervals below
        // its 15-minute minimum, so minutes = 5 still runs about every 15 minutes.
        val workRequest = PeriodicWorkRequest.Builder(
                InAppNotificationWorker::class.java,
                minutes,
                TimeUnit.MINUTES,
                5L,
                TimeUnit.MINUTES
            )
            .setConstraints(constraints)
            .build()
        // REPLACE cancels any work already under this name, so only the latest interval stays
        // active.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "RetentionNotificationWorker",
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
            )
    }

    fun updateSchedule(config: InAppNotificationConfig) {
        // Checks run in a fixed order and every path returns after at most one schedule or cancel
        // call.
        if (!config.enabled) {
            AppLogger.i("[InAppNotification] Notifications are disabled, scheduling cancelled")
            cancelNotification()
            return
        }

        storage as InAppNotificationStorageImpl

        if (storage.allNotificationsShown) {
            AppLogger.i("[InAppNotification] All notifications were shown, scheduling cancelled")
            cancelNotification()
            return
        }

        // Each one-off notification runs once: its Scheduled flag is set and Required cleared, so
        // later calls fall through to the next check.
        if (storage.firstNotificationRequired && !storage.firstNotificationScheduled) {
            AppLogger.i("[InAppNotification] Scheduling first notification")
            scheduleNotification(config.firstNotificationDelayMinutes)
            storage.firstNotificationScheduled = true
            storage.firstNotificationRequired = false
            return
        }

        if (storage.secondNotificationRequired && !storage.secondNotificationScheduled) {
            AppLogger.i("[InAppNotification] Scheduling second notification")
            storage.secondNotificationScheduled = true
            storage.secondNotificationRequired = false
            scheduleNotification(config.secondNotificationDelayMinutes)
            return
        }

        // Walks conditions in declaration order; the first unsatisfied one counts a notification
        // and decides the next step, and the method returns there.
        for (i in ScheduleCondition.entries) {
            if (!i.isSatisfied(storage, config)) {
                storage.notificationsDuringRound++

                if (storage.notificationsDuringRound >= config.notificationsDuringRound) {
                    AppLogger.i("[InAppNotification] Notification round completed")
                    storage.notificationsDuringRound = 0
                    storage.notificationRounds++

                    if (storage.notificationRounds < config.notificationRounds) {
                        AppLogger.i("[InAppNotification] Scheduling next round")
                        scheduleNotification(config.roundNotificationIntervalMinutes)
                    } else {
                        AppLogger.i("[InAppNotification] All rounds completed")
                        storage.allNotificationsShown = true
                        cancelNotification()
                    }
                } else {
                    AppLogger.i("[InAppNotification] Scheduling regular notification")
                    scheduleNotification(config.regularNotificationIntervalMinutes)
                }

                AppLogger.i("[InAppNotification] Nothing to schedule")
                return
            }
        }

        // Reached only when every condition is satisfied or ScheduleCondition has no entries; the
        // sequence is then marked finished.
        AppLogger.i("[InAppNotification] All conditions were passed, scheduling cancelled")
        storage.allNotificationsShown = true
        cancelNotification()
    }
}
