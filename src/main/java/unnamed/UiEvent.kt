/*
 * Wraps a ScreenEvent as a ScreenEffect with value equality: two instances are equal exactly when
 * their events are equal.
 */
package unnamed

class UiEvent(val event: ScreenEvent) : ScreenEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UiEvent) return false

        return this.event == other.event
    }

    override fun hashCode(): Int {
        return event.hashCode()
    }

    override fun toString(): String {
        return "Event(event=$event)"
    }
}
