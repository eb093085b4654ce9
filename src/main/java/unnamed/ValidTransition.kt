/*
 * A state machine transition from fromState to toState on event, with no side effect.
 */
package unnamed

class ValidTransition<S : Any, E : BaseHolder2, SE>(
    val fromState: S,
    val event: E,
    val toState: S,
) : Transition<S, E, SE>() {
    override fun toString(): String {
        return "Valid(fromState=$fromState, event=$event, toState=$toState, sideEffect=${null})"
    }

    override fun hashCode(): Int {
        var result = fromState.hashCode()
        result = 31 * result + event.hashCode()
        result = 31 * result + toState.hashCode()
        // null.hashCode() is 0, so this step only multiplies the result by 31.
        result = 31 * result + null.hashCode()
        return result
    }

    /**
     * The side effect is left out of equality because it is always null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidTransition<*, *, *>) return false
        if (fromState != other.fromState) return false
        if (event != other.event) return false
        if (toState != other.toState) return false
        return true
    }
}
