package unnamed

import java.io.Serializable

/**
 * Serialized form of an enum entries list; it keeps only the enum class and
 * resolves back to the entries of that class's constants.
 */
class EnumEntriesSerializer(entries: Array<out Enum<*>>): Serializable {
    /**
     * The array's component type is the enum class; readResolve rebuilds the entries from its
     * constants.
     */
    val enumClass: Class<*> = entries.javaClass.componentType!!
    @Suppress("UNCHECKED_CAST")
    private fun readResolve(): Any = Preconditions2.enumEntries(enumClass.enumConstants as Array<Enum<*>>)

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
