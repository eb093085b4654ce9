package unnamed

/** How a promo is presented: a summary sheet or a carousel. */
enum class PromoStatus {
    Summary,
    Carousel,
}
