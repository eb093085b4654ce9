/*
 * Exposes a fixed array of enum constants as a read-only, random-access, serializable list.
 * Lookups use each constant's ordinal instead of scanning. Java serialization always goes through
 * a proxy object and never through this class's own fields.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.RandomAccess

class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, RandomAccess, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        // An entry is contained only if it sits at its own ordinal
        val ordinal = element.ordinal
        return ordinal in entries.indices && entries[ordinal] === element // identity equality for matching entries
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        // For example, a constant with ordinal 2 gives 2 only if entries[2] is that same object;
        // otherwise the result is -1.
        return if (ordinal in entries.indices && entries[ordinal] === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int {
        // This can delegate because a constant is only ever reported at the one slot given by its
        // ordinal.
        return indexOf(element)
    }

    /**
     * Java serialization writes this proxy in place of the list, and readObject below rejects any
     * stream that names this class directly.
     */
    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)

    // Guard against ObjectInputStream
    private fun readObject(input: ObjectInputStream): Unit =
        throw InvalidObjectException("Deserialization is supported via proxy only")
}
