/*
 * Settles bottom-sheet navigation entries when a transition ends. Kind 0 marks every entry in
 * state complete. Any other kind completes the given entry if state holds it, and otherwise pops
 * it.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.navigation.material.BottomSheetNavigator
import kotlin.jvm.internal.Lambda

class SheetCallback(
    val navigator: BottomSheetNavigator,
    val state: State<Set<*>>,
    val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(argument: Any?): Unit = when (kind) {
        0 -> {
            // The argument is only type-checked here; each entry currently in state is completed,
            // not just the argument.
            argument as NavBackStackEntry
            val value = state.value as Set<NavBackStackEntry>
            val navState = navigator.state
            for (entry in value) {
                navState.markTransitionComplete(entry)
            }
            Unit
        }
        else -> {
            val entry = argument as NavBackStackEntry
            val contains = state.value.contains(entry)
            if (contains) {
                navigator.state.markTransitionComplete(entry)
            } else {
                // Passing false to pop removes the entry without saving its state.
                navigator.state.pop(entry, false)
            }
            Unit
        }
    }
}
