package unnamed

import androidx.compose.foundation.gestures.FlingBehavior

/**
 * Returns the current index of an [IndexedFlingBehavior], or null for any other [FlingBehavior].
 */
class FlingIndexProvider(
    val behavior: FlingBehavior,
) : Function0<Int?> {

    /**
     * Reads the index at call time, so each call sees the behavior's latest value.
     */
    override fun invoke(): Int? {
        val indexedBehavior = behavior as? IndexedFlingBehavior
        return indexedBehavior?.currentIndex?.value
    }

}
