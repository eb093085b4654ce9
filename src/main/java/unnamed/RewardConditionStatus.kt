package unnamed

/** The user's progress on one reward condition of a promo event. */
enum class RewardConditionStatus {
    InProgress,
    Completed,
}
