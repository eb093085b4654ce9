/*
 * Declares the state that in-app notification scheduling reads and writes: round and per-round
 * counters, scheduled and required flags for the first and second notification, the install time,
 * flags for actions the user has taken, and seen content keys.
 */
package unnamed

/** What the in-app notification scheduling remembers between runs. */
interface InAppNotificationStorage {
    var notificationRounds: Int
    var notificationsDuringRound: Int
    var firstNotificationScheduled: Boolean
    var firstNotificationRequired: Boolean
    var secondNotificationScheduled: Boolean
    var secondNotificationRequired: Boolean
    var appInstallTime: Long
    var hasScheduledNotification: Boolean
    var allNotificationsShown: Boolean
    var isTickerAdded: Boolean
    var isPriceAlertCreated: Boolean
    var isTechnicalAlertCreated: Boolean
    var isAccountAdded: Boolean
    val seenContentKeys: MutableSet<String>
    val remainingSubjects: Set<ScheduleCondition>
}
