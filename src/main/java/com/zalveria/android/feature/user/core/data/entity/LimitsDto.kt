/*
 * Describes one set of per-user limits: ten integer counts, the allowed instrument and watchlist
 * timeframes, an alert expiration duration and a map of feature flags to string values.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Timeframe
import java.time.Duration
import unnamed.FeatureFlag
import unnamed.WatchlistTimeframe

/**
 * The JSON keys are short codes rather than the property names, and LimitsDtoJsonAdapter repeats
 * each one as a literal, so a key changed here must also change there.
 */
@JsonClass(generateAdapter = true)
data class LimitsDto(
    @Json(name = "wl") val watchlists: Int?,
    @Json(name = "tk") val tickers: Int?,
    @Json(name = "ly") val layouts: Int?,
    @Json(name = "sh") val shapes: Int?,
    @Json(name = "is") val indicators: Int?,
    @Json(name = "it") val templates: Int?,
    @Json(name = "al") val priceAlerts: Int?,
    @Json(name = "aa") val advancedAlerts: Int?,
    @Json(name = "cr") val credentials: Int?,
    @Json(name = "or") val orders: Int?,
    @Json(name = "tf") val instrumentTimeframes: List<Timeframe>?,
    @Json(name = "wt") val watchlistTimeframes: List<WatchlistTimeframe>?,
    @Json(name = "alExp") val alertExpiration: Duration?,
    @Json(name = "features") val features: Map<FeatureFlag, String>?,
)
