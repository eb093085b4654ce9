/*
 * Payload nested under "data" in GetPaywallExpResponse. Every field is nullable, so any key may be
 * absent or null without failing parsing, and callers must handle each missing value.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaywallExpDataDto(
    @Json(name = "cohort")          val cohort: String?,
    @Json(name = "state")           val state: String?,
    @Json(name = "startDate")       val startDate: Long?,
    @Json(name = "endDate")         val endDate: Long?,
    @Json(name = "daysRemaining")   val daysRemaining: Int?,
    @Json(name = "activeDays")      val activeDays: List<String>?,
    @Json(name = "tradeVolumeUsd")  val tradeVolumeUsd: Double?,
    @Json(name = "hasAlerts")       val hasAlerts: Boolean?
)
