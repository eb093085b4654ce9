/*
 * Holds an optional close handler, which is null when no close action is given.
 */
package unnamed

data class Callbacks(
    val onClose: (() -> Unit)? = null,
)
