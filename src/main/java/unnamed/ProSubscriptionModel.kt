package unnamed

/**
 * What the Pro screen shows: the help link of its menu (none while no offer config gives one) and
 * the offers of the chosen billing period.
 */
internal data class ProSubscriptionModel(
    val helpUrl: String?,
    val offers: List<OfferUiModel>,
)
