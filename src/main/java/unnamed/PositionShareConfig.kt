/*
 * Holds background strings for positive, negative and other cases. Any of the fields may be null.
 */
package unnamed

data class PositionShareConfig(
    val positiveBackground: String?,
    val negativeBackground: String?,
    val otherBackgrounds: List<String>?,
)
