package unnamed

import de.greenrobot.event.EventBus

/**
 * The app-wide event bus: screens register for bus events (sticky ones replayed on registration)
 * and the messaging service posts a new push token on it.
 */
class EventBusHolder private constructor(private val bus: EventBus) {

    fun register(subscriber: Any, sticky: Boolean) {
        if (sticky) bus.registerSticky(subscriber) else bus.register(subscriber)
    }

    fun unregister(subscriber: Any) {
        bus.unregister(subscriber)
    }

    fun post(event: Any) {
        bus.post(event)
    }

    companion object {
        private val default by lazy { EventBusHolder(EventBus.getDefault()) }

        @JvmStatic
        fun getInstance(): EventBusHolder = default

        @JvmStatic
        fun get(): EventBusHolder = default
    }
}
