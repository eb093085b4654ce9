/*
 * A list item holding only a title. Its stable id is the title's String hash widened to Long, so
 * equal titles give equal ids, and equals and hashCode both follow the title.
 */
package unnamed

class Header(
    val title: String
) : AreaShapeItem {
    override val stableId: Long = title.hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Header) return false

        if (title != other.title) return false
        if (stableId != other.stableId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + stableId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Header(title=$title, stableId=$stableId)"
    }
}
