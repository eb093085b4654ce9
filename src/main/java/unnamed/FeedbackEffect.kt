/*
 * AlertEvent with code 11 that carries one ScreenDescriptor as its feedback.
 */
package unnamed

data class FeedbackEffect(val feedback: ScreenDescriptor) : AlertEvent(11)
