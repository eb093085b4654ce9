/*
 * Single lambda class whose classId selects one of seven connection state transitions. Each case
 * casts the first argument to the expected current state and returns a Transitions result; the
 * second argument is never read. Ids 0 and 2 move an idle or retrying state to Connecting with the
 * stored session. Ids 1, 3 and 5 clear the session holder and use the single-target transition. Id
 * 4 and any other id handle a lost or failed connection: they schedule a delayed retry when the
 * backoff policy allows it, and otherwise fall back to DefaultHolder.
 */
package unnamed

import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

class RetryLambda(
    val stateHolder: SessionStateHolder,
    val backoffPolicy: Transitions,
    val classId: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val classId = this.classId
        val defaultHolder = DefaultHolder.INSTANCE
        val stateHolder = this.stateHolder
        val transitions = this.backoffPolicy
        when (classId) {
            0 -> {
                val state = obj as DefaultHolder
                val session = SessionStateHolder.getSession(stateHolder)
                // A fresh attempt from the idle state starts with retry count 0.
                return Transitions.transitionWith(transitions, state, Connecting(session, 0))
            }
            1 -> {
                val state = obj as DefaultHolder
                SessionStateHolder.clear(stateHolder)
                return Transitions.transitionTo(transitions, state)
            }
            2 -> {
                val retrying = obj as Retrying
                val session = SessionStateHolder.getSession(stateHolder)
                // The count grows by one per retry, so a Retrying with retryCount 2 yields
                // Connecting with 3.
                return Transitions.transitionWith(transitions, retrying, Connecting(session, retrying.retryCount + 1))
            }
            3 -> {
                val retrying = obj as Retrying
                SessionStateHolder.clear(stateHolder)
                return Transitions.transitionTo(transitions, retrying)
            }
            4 -> {
                val connecting = obj as Connecting
                val retryPolicy = stateHolder.backoffStrategy as BackoffPolicy
                val result = if (retryPolicy.shouldBackoff) {
                    // The delay is looked up by the attempt's retry count. Only the timer below
                    // clamps negative values to zero.
                    val backoffAt = retryPolicy.backoffDurationMillisAt(connecting.retryCount)
                    val action = ScheduledAction(stateHolder, 0)
                    val unit = TimeUnit.MILLISECONDS
                    val scheduler = stateHolder.scheduler as IoScheduler
                    Preconditions2.requireNonNull(unit, "unit is null")
                    Preconditions2.requireNonNull(scheduler, "scheduler is null")
                    // Schedule the retry after the backoff delay
                    DelayedFlowable(Math.max(0L, backoffAt), unit, scheduler).onBackpressureBuffer().subscribe(action)
                    // Retrying keeps the scheduled action, the same retry count and the unclamped
                    // backoff value.
                    Transitions.transitionWith(transitions, connecting, Retrying(action, connecting.retryCount, backoffAt))
                } else {
                    // Without backoff the failed attempt drops back to the idle DefaultHolder
                    // state.
                    Transitions.transitionWith(transitions, connecting, defaultHolder)
                }
                return result
            }
            5 -> {
                val connected = obj as Connected2
                SessionStateHolder.clear(stateHolder)
                return Transitions.transitionTo(transitions, connected)
            }
            else -> {
                val connected = obj as Connected2
                val retryPolicy = stateHolder.backoffStrategy as BackoffPolicy
                val result = if (retryPolicy.shouldBackoff) {
                    // A dropped established connection restarts counting at 0, so it always gets
                    // the first backoff step.
                    val backoffAt = retryPolicy.backoffDurationMillisAt(0)
                    val action = ScheduledAction(stateHolder, 0)
                    val unit = TimeUnit.MILLISECONDS
                    val scheduler = stateHolder.scheduler as IoScheduler
                    Preconditions2.requireNonNull(unit, "unit is null")
                    Preconditions2.requireNonNull(scheduler, "scheduler is null")
                    DelayedFlowable(Math.max(0L, backoffAt), unit, scheduler).onBackpressureBuffer().subscribe(action)
                    Transitions.transitionWith(transitions, connected, Retrying(action, 0, backoffAt))
                } else {
                    Transitions.transitionWith(transitions, connected, defaultHolder)
                }
                return result
            }
        }
    }
}
