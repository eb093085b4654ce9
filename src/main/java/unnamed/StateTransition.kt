package unnamed

class StateTransition(val toState: Any) {

    // The side effect is always null, so only the target state is compared.
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is StateTransition) {
                return this.toState == other.toState
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hashes only toState, matching equals; a null side effect adds nothing.
        return toState.hashCode() * 31
    }

    override fun toString(): String {
        return StringOutlines.appendAndBuild(StringBuilder("TransitionTo(toState="), toState, ", sideEffect=null)")
    }
}
