/*
 * Configures a session state machine with a single callable class that serves as every
 * configuration block, choosing its work by the label given at construction. The default branch
 * receives the machine builder, registers six state types with their blocks (labels 0 to 4 plus a
 * shared block for standby), sets the initial state and adds a label-5 instance as the transition
 * listener. Labels 0 to 4 receive a state builder and attach enter actions and event handlers.
 * Label 5 receives each transition and publishes a state-change event. Within each action class
 * (EnterAction, EventAction, EventReaction), every index appears only once across all the states
 * here.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Any label other than 0 to 5 falls to the machine-configuration branch.
 */
internal class StateConfigLambda(
    private val holder: SessionStateHolder,
    private val label: Int,
) : (Any?) -> Unit {

    /**
     * The receiver's type depends on the label: a StateBuilder for 0 to 4, a StateTransition for 5
     * and a MachineBuilder otherwise. A mismatched receiver fails its cast with a
     * ClassCastException.
     */
    override fun invoke(receiver: Any?) {
        when (label) {
            // Block for FetchingSettingsState: enter action 0, both holder matchers, and pair data
            // events.
            0 -> {
                val builder = receiver as StateBuilder
                builder.onEnter(EnterAction(holder, 0))
                builder.on(SessionStateHolder.primaryMatcher(holder), EventAction(holder, builder, 0))
                builder.on(SessionStateHolder.secondaryMatcher(holder), EventAction(holder, builder, 1))
                builder.on(TypeValidator(PairV3DataEvent::class.java), EventReaction(builder, 0))
            }
            // Block for BoxRequiredState, which also reacts to Trigger events, registered ahead of
            // the matchers.
            1 -> {
                val builder = receiver as StateBuilder
                builder.onEnter(EnterAction(holder, 1))
                builder.on(TypeValidator(Trigger::class.java), EventAction(holder, builder, 2))
                builder.on(SessionStateHolder.primaryMatcher(holder), EventAction(holder, builder, 3))
                builder.on(SessionStateHolder.secondaryMatcher(holder), EventReaction(holder, builder, 1))
                builder.on(TypeValidator(PairV3DataEvent::class.java), EventReaction(holder, builder, 2))
            }
            // Block for IdleState, which has no enter action and handles only connection events.
            2 -> {
                val builder = receiver as StateBuilder
                // Only events accepted by the shared filter are handled here
                val validator = TypeValidator(ConnectionEventListener::class.java)
                // The predicate is added before the validator is passed to on, so the registered
                // handler already carries the filter.
                validator.predicates.add(PredicateAdapter(SharedLambdas.eventFilter, 1))
                builder.on(validator, EventReaction(builder, 3))
                builder.on(TypeValidator(ConnectionStateEvent::class.java), EventAction(holder, builder, 4))
            }
            // Block for AlreadyPairedState, which also handles connection state events.
            3 -> {
                val builder = receiver as StateBuilder
                builder.onEnter(EnterAction(holder, 2))
                builder.on(SessionStateHolder.primaryMatcher(holder), EventAction(holder, builder, 5))
                builder.on(SessionStateHolder.secondaryMatcher(holder), EventReaction(holder, builder, 4))
                builder.on(TypeValidator(PairV3DataEvent::class.java), EventReaction(builder, 5))
                builder.on(TypeValidator(ConnectionStateEvent::class.java), EventAction(holder, builder, 6))
            }
            // Block for ListeningState, which has only an enter action and registers no event
            // handlers.
            4 -> {
                val builder = receiver as StateBuilder
                builder.onEnter(EnterAction(holder, 3))
            }
            5 -> {
                // Publishes the current state after every transition that changes it
                val transition = receiver as StateTransition
                // Non-valid transitions publish nothing, and neither does a valid transition that
                // returns to the same state.
                if (transition is ValidStateTransition) {
                    if (transition.fromState != transition.toState) {
                        val events = holder.events as EventSubject
                        // The published state is read from the tracker's atomic reference rather
                        // than from transition.toState. The cast fails if that reference holds
                        // anything other than a SessionState.
                        val state = ((holder.stateTracker as StateTracker).stateRef as AtomicReference<*>).get() as SessionState
                        events.onNext(StateChangeEvent(state))
                    }
                }
            }
            else -> {
                val builder = receiver as MachineBuilder
                builder.state(ValidatorFactory.forClass(FetchingSettingsState::class.java), StateConfigLambda(holder, 0))
                builder.state(ValidatorFactory.forClass(BoxRequiredState::class.java), StateConfigLambda(holder, 1))
                builder.state(ValidatorFactory.forClass(IdleState::class.java), StateConfigLambda(holder, 2))
                builder.state(ValidatorFactory.forClass(AlreadyPairedState::class.java), StateConfigLambda(holder, 3))
                // Standby uses a shared configuration object that does not receive this holder.
                builder.state(ValidatorFactory.forClass(StandbyState::class.java), SharedLambdas.standbyStateConfig)
                builder.state(ValidatorFactory.forClass(ListeningState::class.java), StateConfigLambda(holder, 4))
                // The machine starts in FetchingSettingsState, so the label-0 block is the first
                // one entered.
                builder.initialState = FetchingSettingsState
                // The listener is an instance of this same class with label 5, so it publishes
                // through the same holder.
                builder.transitionListeners.add(StateConfigLambda(holder, 5))
            }
        }
    }
}
