package unnamed

import java.util.UUID

/** A change to an instrument's notes, sent to SelectionViewModel.subject. */
abstract class InstrumentEvent

/** Sets the text of the note with this id (the note editor's submit). */
data class InstrumentFilterEvent(val id: UUID, val text: String) : InstrumentEvent()

/** A removed note and the place it had in the list, so that the removal can be undone. */
data class IndexedNoteDraft(val index: Int, val note: NoteDraft)
