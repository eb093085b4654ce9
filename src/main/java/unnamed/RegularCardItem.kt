/*
 * An unchanging card entry that holds an image resource id, a header and body text.
 */
package unnamed

data class RegularCardItem(
    val imageRes: Int,
    val header: String,
    val text: String
): CardItem()
