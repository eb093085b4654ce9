/*
 * Holds ten Int counts, an alert expiration, lists of Timeframe and WatchlistTimeframe values, and
 * a FeatureFlag-to-Duration map, with a Moshi adapter generated for it. Every property has a
 * default (zero, Duration.ZERO or an empty collection), so an instance can be built when the JSON
 * omits any key.
 */
package com.zalveria.android.feature.user.core.domain.entity

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonClass

import com.zalveria.android.model.enums.Timeframe

import java.time.Duration

import unnamed.FeatureFlag
import unnamed.WatchlistTimeframe

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class Limits(
    val watchlists: Int = 0,
    val tickers: Int = 0,
    val shapes: Int = 0,
    val layouts: Int = 0,
    val indicators: Int = 0,
    val templates: Int = 0,
    val priceAlerts: Int = 0,
    val advancedAlerts: Int = 0,
    val credentials: Int = 0,
    val orders: Int = 0,
    val alertExpiration: Duration = Duration.ZERO,
    val instrumentTimeframes: List<Timeframe> = emptyList(),
    val watchlistTimeframes: List<WatchlistTimeframe> = emptyList(),
    val features: Map<FeatureFlag, Duration> = emptyMap()
)
