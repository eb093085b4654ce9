package unnamed

/**
 * Event carrying a new [ViewState].
 *
 * @property state the new [ViewState].
 */
class StateChangeEvent2(@JvmField val state: ViewState) : BaseHolder2() {
    /**
     * Reads as OnStateChange(state=...), so logs show the event's role rather than the class name.
     */
    override fun toString(): String {
        return "OnStateChange(state=$state)"
    }

    override fun hashCode(): Int = state.hashCode()

    /**
     * Two events are equal when their states are equal, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateChangeEvent2) return false
        return state == other.state
    }
}
