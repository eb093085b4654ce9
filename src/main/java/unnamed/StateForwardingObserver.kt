/*
 * A subscriber whose behaviour depends on a mode fixed at construction. Modes 0 and 1 dispatch to
 * a SessionStateHolder. The second constructor forces mode 2, which pushes each LifecycleState
 * into a StateStreamHolder's subject.
 */
package unnamed

class StateForwardingObserver : UnboundedDisposableSubscriber<Any> {
    private val mode: Int
    private val target: Any

    constructor(stateManager: SessionStateHolder, mode: Int) : super() {
        this.mode = mode
        target = stateManager
    }

    constructor(stateHolder: StateStreamHolder) : super() {
        mode = 2
        target = stateHolder
    }

    override fun onNext(t: Any) {
        when (mode) {
            0 -> {
                (t as Number).toLong()
                (target as SessionStateHolder).dispatch(DefaultInstanceHolder2)
            }
            1 -> {
                val event = t as SocketEvent
                (target as SessionStateHolder).dispatch(UiEvent(event))
            }
            else -> {
                val state = t as LifecycleState
                val subject = (target as StateStreamHolder).subject
                subject.onNext(state)
                // After the terminal state is forwarded, the subject completes and this subscriber
                // disposes itself, so no later states arrive.
                if (state == TerminatedState) {
                    subject.onComplete()
                    dispose()
                }
            }
        }
    }

    override fun onError(throwable: Throwable) {
        when (mode) {
            // Errors are rethrown. In subject mode they are wrapped in IllegalStateException.
            0 -> throw throwable
            1 -> throw throwable
            else -> throw IllegalStateException("Stream is terminated", throwable)
        }
    }

    /**
     * Completion is ignored in mode 0, dispatched in mode 1, and treated as an error in subject
     * mode.
     */
    override fun onComplete() {
        when (mode) {
            0 -> {}
            1 -> (target as SessionStateHolder).dispatch(DefaultInstanceWrapper5)
            else -> throw IllegalStateException("Stream is terminated")
        }
    }
}
