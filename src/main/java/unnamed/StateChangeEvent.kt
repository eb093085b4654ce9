/*
 * Lifecycle event carrying one state, printed as StateChange(state=…).
 */
package unnamed

data class StateChangeEvent(val state: LifecycleState) : ConcreteBase() {
    override fun toString(): String = "StateChange(state=$state)"
}
