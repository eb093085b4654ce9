package unnamed

import com.squareup.moshi.Json

/** The user's progress on one reward condition of a promo event. */
enum class RewardConditionStatus {
    @Json(name = "inProgress") InProgress,
    @Json(name = "completed") Completed,
}
