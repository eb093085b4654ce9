/*
 * Records whether the notification's default display was prevented, and whether it should be
 * discarded.
 */
package unnamed

class NotificationWillDisplayEvent(override val notification: Notification2) : NotificationEvent {
    var isPreventDefault = false
    var discard = false

    override fun preventDefault(discard: Boolean) {
        Logger2.debug("NotificationWillDisplayEvent.preventDefault($discard)")
        // Only a repeated call that discards wakes the display waiter with false; a first call
        // only sets the flags.
        if (isPreventDefault && discard) {
            notification.displayWaiter.wake(false)
        }
        isPreventDefault = true
        this.discard = discard
    }

    override fun preventDefault() {
        preventDefault(false)
    }
}
