/*
 * Collects a state machine's transition table: addTransition wraps a handler under its event
 * matcher, addListener appends a listener, and transitionTo and keepState build transitions, with
 * keepState targeting the receiver state.
 */
package unnamed

class StateMachineBuilder {
  @JvmField
  val graph: TransitionTable = TransitionTable()

  /**
   * Transition that stays in the receiver state.
   */
  fun TStateType.keepState(): StateTransition = transitionTo(this)

  fun Any.transitionTo(state: TStateType): StateTransition = StateTransition(state)

  fun addTransition(eventMatcher: TypeValidator, createTransitionTo: (Any?, Any?) -> StateTransition) {
    graph.transitionMap[eventMatcher] = { state: Any?, event: Any? -> createTransitionTo(state, event) }
  }

  fun addListener(listener: (Any?, Any?) -> Unit) {
    graph.listeners.add { state: Any?, cause: Any? -> listener(state, cause) }
  }
}
