/*
 * Immutable value that bundles an initial state, state definitions and transition listeners.
 */
package unnamed

internal data class Graph internal constructor(
    val initialState: Any,
    val stateDefinitions: Map<*, *>,
    val onTransitionListeners: List<*>
)
