package unnamed

/** One reward condition of a promo event as the screens show it. */
data class Condition(
    val id: String,
    val title: String,
    val status: RewardConditionStatus,
)
