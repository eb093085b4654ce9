/*
 * Checks whether a Compose transition segment runs from one given state to another, comparing both
 * states with ==; matchesSegment only delegates to isSegmentMatch.
 */
package unnamed

import androidx.compose.animation.core.Transition

object TransitionSegmentMatcher {

    /**
     * True when [segment] goes from [fromState] to [toState].
     */
    @JvmStatic
    fun isSegmentMatch(segment: Transition.Segment<*>, fromState: Any?, toState: Any?): Boolean {
        // Direction matters: a segment from B to A does not match the pair A, B.
        return fromState == segment.initialState && toState == segment.targetState
    }

    @JvmStatic
    fun matchesSegment(segment: Transition.Segment<*>, fromState: Any?, toState: Any?): Boolean {
        return isSegmentMatch(segment, fromState, toState)
    }

}
