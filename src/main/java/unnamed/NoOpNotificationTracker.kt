/*
 * Implements NotificationTracker with methods that do nothing, so tracking calls record nothing at
 * all.
 */
package unnamed

class NoOpNotificationTracker : NotificationTracker {
    override fun trackReceivedEvent(notificationId: String, campaign: String) {
        // do nothing
    }

    override fun trackOpenedEvent(notificationId: String, campaign: String) {
        // do nothing
    }

    override fun trackInfluenceOpenEvent() {
        // do nothing
    }
}
