/*
 * A value holding a category's id and name, with equality over both.
 */
package unnamed

data class Category(
    val id: String,
    val name: String,
)
