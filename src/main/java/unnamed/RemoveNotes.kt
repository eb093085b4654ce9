/*
 * Event that carries the UUIDs of notes to remove; equality and hash follow the list, so equal
 * events need the same ids in the same order.
 */
package unnamed

internal class RemoveNotes(val ids: List<java.util.UUID>) : InstrumentEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoveNotes) return false

        if (ids != other.ids) return false

        return true
    }

    override fun hashCode(): Int {
        return ids.hashCode()
    }

    override fun toString(): String {
        return "RemoveNotes(ids=$ids)"
    }
}
