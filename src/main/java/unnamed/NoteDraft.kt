package unnamed

import java.util.UUID

/**
 * One note of an instrument as it is kept in the instrument's data (InstrumentData.notes): its id,
 * its text and when it was written.
 */
data class NoteDraft(
    val id: UUID,
    val text: String,
    val timestamp: Long,
)
