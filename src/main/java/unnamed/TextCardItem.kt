package unnamed

/**
 * A text-only intro slide.
 */
data class TextCardItem(
    val header: String,
    val text: String
) : CardItem()
