package unnamed

import java.util.UUID

/**
 * A row of the note list: the note, its time as shown, and whether it is selected. The note's time
 * is the row's stable id (Timestamped).
 */
data class NoteHolder(
    val noteId: UUID,
    val text: String,
    val time: String,
    val isSelected: Boolean,
    private val createdAt: Long,
) : Timestamped {
    override fun getTimestamp(): Long = createdAt
}
