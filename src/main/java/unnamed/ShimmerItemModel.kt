package unnamed

/** A loading row of the onboarding lists, shown in the instrument row's layout until the instruments arrive. */
object ShimmerItemModel
