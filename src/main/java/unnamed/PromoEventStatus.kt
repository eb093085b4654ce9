package unnamed

/** State of a promo event on the server. */
enum class PromoEventStatus {
    Active,
    Finished,
}
