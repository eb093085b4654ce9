/*
 * Header row holding id and name that passes 5 to ListRowItem.
 */
package unnamed

data class HeaderItem2(val id: String, val name: String) : ListRowItem(5) {
    override fun toString(): String = "HeaderItem(id=$id, name=$name)"
}
