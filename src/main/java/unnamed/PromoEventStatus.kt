package unnamed

import com.squareup.moshi.Json

/** State of a promo event on the server. */
enum class PromoEventStatus {
    @Json(name = "active") Active,
    @Json(name = "finished") Finished,
}
