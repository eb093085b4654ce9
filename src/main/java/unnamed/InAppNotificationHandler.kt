/*
 * Dispatches on kind to one of four in-app notification tasks for the owning scheduler:
 * re-checking an existing schedule against a config, parsing a config from JSON, requesting
 * scheduling, or choosing the next subject and content to show. The scheduler supplies the
 * storage, clock and JSON adapter. The storage keeps the shared state: schedule flags, excluded
 * subjects and the keys of contents already shown.
 */
package unnamed

import com.zalveria.android.feature.notification.inapp.InAppNotificationConfig
import com.zalveria.android.feature.notification.inapp.InAppNotificationContent
import com.zalveria.android.feature.notification.inapp.InAppNotificationStorageImpl
import java.util.concurrent.TimeUnit

/**
 * The value passed to invoke must have the type its kind expects; a mismatched value fails at the
 * cast with ClassCastException.
 */
class InAppNotificationHandler(
    val owner: RetentionNotificationScheduler,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val config = value as InAppNotificationConfig
                val scheduler = owner
                val storage = scheduler.storage
                val storageImpl = storage as InAppNotificationStorageImpl
                // With nothing scheduled yet, a schedule is requested instead of checked, since
                // the later checks only apply to an existing one.
                if (!storageImpl.hasScheduledNotification) {
                    scheduler.schedulingRequired(config)
                    return Unit
                }
                if (!config.enabled) {
                    scheduler.cancelNotification()
                    return Unit
                }
                if (storageImpl.allNotificationsShown) {
                    Logger.instance.info("[InAppNotification] All notifications were shown, rescheduling cancelled")
                    scheduler.cancelNotification()
                    return Unit
                }
                if (storageImpl.firstNotificationRequired) {
                    val intervalMillis = TimeUnit.MINUTES.toMillis(
                        config.notificationIntervalMinutes,
                    )
                    val now = scheduler.clock.currentTimeMillis()
                    // With a 60 minute interval the limit is 900,000 ms: if more than 15 minutes
                    // have passed since lastScheduleTime, both first-notification flags are
                    // cleared and a fresh schedule is requested; otherwise control falls through
                    // to the condition check.
                    if ((now - storageImpl.lastScheduleTime) > (intervalMillis / 4)) {
                        Logger.instance.info("[InAppNotification] Skipping first notification")
                        storageImpl.firstNotificationRequired = false
                        storageImpl.firstNotificationScheduled = false
                        scheduler.schedulingRequired(config)
                        return Unit
                    }
                }
                val scheduleConditions = ScheduleCondition.entries
                // One failing condition keeps the current schedule; the notification is cancelled
                // only when every ScheduleCondition entry is satisfied.
                for (scheduleCondition in scheduleConditions) {
                    if (!scheduleCondition.isSatisfied(storage, config)) {
                        Logger.instance.info("[InAppNotification] Nothing to reschedule")
                        return Unit
                    }
                }
                Logger.instance.info("[InAppNotification] All conditions were passed, rescheduling cancelled")
                scheduler.cancelNotification()
                return Unit
            }
            1 -> {
                val scheduler = owner
                val json = value as String
                // Any Exception while parsing, not only a malformed document, falls back to a
                // default config.
                return try {
                    scheduler.configAdapter.fromJson(json)
                } catch (e: Exception) {
                    Logger.instance.info("[InAppNotification] Error on loading config $e")
                    InAppNotificationConfig()
                }
            }
            2 -> {
                owner.schedulingRequired(value as InAppNotificationConfig)
                return Unit
            }
            else -> {
                val (config, allNotificationContent) =
                    value as Pair<InAppNotificationConfig, List<InAppNotificationContent>>
                val storage = owner.storage
                val storageImpl = storage as InAppNotificationStorageImpl
                // The flag is cleared before a subject is picked, whether or not a notification is
                // produced below.
                storageImpl.hasScheduledNotification = false
                val sortedSubjects = storageImpl.availableSubjects()
                    .sortedWith(SortOrderComparator(26))
                    .toMutableList()
                var firstSatisfiedSubject: ScheduleCondition? = null
                // Walks subjects in the first ordering and stops at the first whose condition is
                // not satisfied, so firstSatisfiedSubject ends up holding that failing subject;
                // each subject examined is removed from excludedSubjects, satisfied or not.
                while (true) {
                    if (!sortedSubjects.isEmpty()) {
                        firstSatisfiedSubject = sortedSubjects.first()
                        storageImpl.excludedSubjects.remove(firstSatisfiedSubject.name)
                        val satisfied = firstSatisfiedSubject.isSatisfied(storage, config)
                        if (!satisfied) {
                            break
                        }
                        sortedSubjects.remove(firstSatisfiedSubject)
                    } else {
                        // Every subject of the first ordering is satisfied: try again in the second ordering
                        val sortedSubjects2 = storageImpl.availableSubjects()
                            .sortedWith(SortOrderComparator(27))
                            .toMutableList()
                        while (true) {
                            // Running out in the second ordering as well leaves no subject, which
                            // leads to Absent.
                            if (sortedSubjects2.isEmpty()) {
                                firstSatisfiedSubject = null
                                break
                            }
                            firstSatisfiedSubject = sortedSubjects2.first()
                            storageImpl.excludedSubjects.remove(firstSatisfiedSubject.name)
                            val satisfied2 = firstSatisfiedSubject.isSatisfied(storage, config)
                            if (!satisfied2) {
                                break
                            }
                            sortedSubjects2.remove(firstSatisfiedSubject)
                        }
                        break
                    }
                }
                var notificationContent: InAppNotificationContent? = null
                if (firstSatisfiedSubject != null) {
                    // If the subject has contents a and b and both keys are in shownContentKeys,
                    // both keys are removed and the pick is made from a and b again; with only b
                    // unseen, only b can be picked.
                    var available = allNotificationContent.filter { it.subject == firstSatisfiedSubject }
                    val unseen = available.filter { !storageImpl.shownContentKeys.contains(it.key) }
                    if (unseen.isEmpty()) {
                        // All contents of this subject were shown: start over
                        storageImpl.shownContentKeys.removeAll(available.map { it.key }.toSet())
                    } else {
                        available = unseen
                    }
                    // A subject with no contents gives an empty list, so randomOrNull returns null
                    // and the result is Absent. A picked key is recorded so it is skipped until
                    // all of that subject's contents have been shown.
                    notificationContent = available.randomOrNull()
                    if (notificationContent != null) {
                        storageImpl.shownContentKeys.add(notificationContent.key)
                    }
                }
                val activationLink = if ((firstSatisfiedSubject == null) || (notificationContent == null)) {
                    Logger.instance.info("[InAppNotification] All conditions were passed, no notification to show")
                    null
                } else {
                    ActivationLink(
                        subject = firstSatisfiedSubject,
                        contentKey = notificationContent.key,
                        title = notificationContent.title,
                        body = notificationContent.body,
                    )
                }
                // Callers of this kind get the link wrapped in Present, or Absent, rather than
                // null.
                return if (activationLink != null) {
                    Present.just(activationLink)
                } else {
                    Absent
                }
            }
        }
    }
}
