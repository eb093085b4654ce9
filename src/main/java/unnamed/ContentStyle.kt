/*
 * Holds an optional image, title text color and body text color, each of which defaults to null.
 */
package unnamed

class ContentStyle(
    val image: String? = null,
    val titleTextColor: String? = null,
    val bodyTextColor: String? = null
)
