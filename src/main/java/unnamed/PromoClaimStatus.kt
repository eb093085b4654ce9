package unnamed

/** The user's state in a promo event: taking part, reward ready to claim, reward claimed. */
enum class PromoClaimStatus {
    Active,
    ReadyToClaim,
    Claimed,
}
