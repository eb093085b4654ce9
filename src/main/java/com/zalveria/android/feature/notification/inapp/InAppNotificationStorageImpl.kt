/*
 * Persists in-app notification scheduling state as delegated settings properties and supplies the
 * pool of schedule subjects that are still unused. Callers read and write the counters and
 * onboarding flags directly. remainingSubjects turns the stored names back into ScheduleCondition
 * values and refills the store once it is empty. The install time is set on the first construction
 * and kept after that.
 */
package com.zalveria.android.feature.notification.inapp

import android.content.Context
import unnamed.BaseSettings
import unnamed.InAppNotificationStorage
import unnamed.LongPreference
import unnamed.ScheduleCondition

class InAppNotificationStorageImpl(context: Context) : BaseSettings(context), InAppNotificationStorage {

    override var notificationRounds: Int by createIntState(0)
    override var notificationsDuringRound: Int by createIntState(0)
    override var firstNotificationScheduled: Boolean by createOnboardingState(false)
    override var firstNotificationRequired: Boolean by createOnboardingState(true)
    override var secondNotificationScheduled: Boolean by createOnboardingState(false)
    override var secondNotificationRequired: Boolean by createOnboardingState(true)
    override var appInstallTime: Long by LongPreference(0L)

    override var hasScheduledNotification: Boolean by createOnboardingState(false)
    override var allNotificationsShown: Boolean by createOnboardingState(false)

    override var isTickerAdded: Boolean by createOnboardingState(false)
    override var isPriceAlertCreated: Boolean by createOnboardingState(false)
    override var isTechnicalAlertCreated: Boolean by createOnboardingState(false)
    override var isAccountAdded: Boolean by createOnboardingState(false)

    override val seenContentKeys: MutableSet<String> by createSetProvider()

    /**
     * The subjects are stored as enum names because this set holds strings, and callers only see
     * the mapped remainingSubjects.
     */
    private val remainingSubjectsPref: MutableSet<String> by createSetProvider()

    override val remainingSubjects: Set<ScheduleCondition>
        get() = remainingSubjectsPref
            .map {
                // valueOf throws IllegalArgumentException for a stored name that matches no
                // current ScheduleCondition entry.
                ScheduleCondition.valueOf(it)
            }
            .toSet()
            .ifEmpty {
                // Once every subject is used up, the stored set is refilled with all of them
                remainingSubjectsPref.addAll(ScheduleCondition.entries.map { it.name })
                ScheduleCondition.entries.toSet()
            }

    init {
        // 0L is the default, so the time is written only when nothing has been stored yet, and
        // later instances keep the first timestamp.
        if (appInstallTime == 0L) {
            appInstallTime = System.currentTimeMillis()
        }
    }
}
