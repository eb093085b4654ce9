/*
 * A map element that wraps and delegates to a list. It equals any list with the same elements and
 * prints as [a,b].
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable(with = ReadOnlyListSerializer::class)
class ReadOnlyList(val content: List<MapElement>) : MapElement(), List<MapElement> by content {

    override fun equals(other: Any?): Boolean = content == other

    override fun hashCode(): Int = content.hashCode()

    override fun toString(): String = content.joinToString(",", "[", "]")

    companion object
}
