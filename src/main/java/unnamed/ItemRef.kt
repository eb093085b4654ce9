/*
 * Undo event carrying a name, with data-class equality on that name.
 */
package unnamed

data class UndoRemovalAvailable(
    val name: String,
) : UndoEvent()
