/*
 * Event carrying a list of indexed note drafts, compared by value as a data class.
 */
package unnamed

data class UndoNotesRemoval(val notes: List<IndexedNoteDraft>) : InstrumentEvent()
