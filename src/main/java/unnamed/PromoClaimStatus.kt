package unnamed

import com.squareup.moshi.Json

/** The user's state in a promo event: taking part, reward ready to claim, reward claimed. */
enum class PromoClaimStatus {
    @Json(name = "active") Active,
    @Json(name = "readyToClaim") ReadyToClaim,
    @Json(name = "claimed") Claimed,
}
