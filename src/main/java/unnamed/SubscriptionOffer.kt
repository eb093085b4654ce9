package unnamed

/**
 * One offer of a subscription product from the store (a base plan, or an offer on it): the offer
 * id ("base" for the base plan), its tags, the token the purchase flow needs and its price phases.
 */
data class SubscriptionOffer(
    val offerId: String,
    val offerTags: List<String>,
    val offerToken: String,
    val basePlanId: String,
    val pricingPhases: List<PricingPhase>,
)
