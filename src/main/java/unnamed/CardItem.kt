package unnamed

/**
 * An intro slide: a picture with a header and text, or text only.
 */
sealed class CardItem
