/*
 * Lets a handler stop a received notification's default display, optionally discarding it; the two
 * flags keep the latest choice.
 */
package unnamed

import android.content.Context

class NotificationReceivedEvent(override val context: Context, override val notification: Notification2) : ParamsWrapperAlt {
    var discard = false
    var isPreventDefault = false

    override fun preventDefault() {
        preventDefault(false)
    }

    override fun preventDefault(discard: Boolean) {
        Logger2.debug("NotificationReceivedEvent.preventDefault($discard)")
        // Only a repeated call that discards wakes the display waiter with false.
        if (isPreventDefault && discard) {
            notification.displayWaiter.wake(false)
        }
        isPreventDefault = true
        this.discard = discard
    }
}
