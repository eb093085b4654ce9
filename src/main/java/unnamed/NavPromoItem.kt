package unnamed

/**
 * Navigation promo item with its visibility, text and link.
 */
data class NavPromoItem(
    val visible: Boolean,
    val text: String,
    val url: String
)
