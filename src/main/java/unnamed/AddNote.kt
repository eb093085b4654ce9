/*
 * Instrument event whose only payload is a note draft.
 */
package unnamed

data class AddNote(
    val note: NoteDraft
) : InstrumentEvent()
