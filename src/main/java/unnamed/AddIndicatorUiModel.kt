/*
 * Immutable holder for a filter string, an item list, a kind-to-color map and a signed-in flag.
 * Equality and hashing cover all four fields, so two models built from equal contents compare
 * equal and hash alike.
 */
package unnamed

class AddIndicatorUiModel(
    val filter: String,
    val items: ArrayList<*>,
    val kindToColor: Map<*, *>,
    val isUserSignedIn: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddIndicatorUiModel) return false
        return this.filter == other.filter &&
               this.items == other.items &&
               this.kindToColor == other.kindToColor &&
               this.isUserSignedIn == other.isUserSignedIn
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + kindToColor.hashCode()
        // The flag hashes as 1231 for true and 1237 for false, the same constants
        // java.lang.Boolean.hashCode uses.
        result = 31 * result + (if (isUserSignedIn) 1231 else 1237)
        return result
    }

    override fun toString(): String {
        return "AddIndicatorUiModel(filter=" + this.filter +
               ", items=" + this.items +
               ", kindToColor=" + this.kindToColor +
               ", isUserSignedIn=" + this.isUserSignedIn + ")"
    }
}
