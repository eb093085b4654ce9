/*
 * Effect wrapping one Feedback item so that update steps can dispatch it.
 */
package unnamed

data class FeedbackEffect(val feedback: Feedback) : Effect()
