/*
 * Holds advert settings decoded by AdvertConfigJsonAdapter; every property has a default, so any
 * field missing from the JSON takes the value declared here.
 */
package com.zalveria.android.feature.advert.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.time.Duration
import unnamed.AdProvider
import unnamed.FeatureFlag

@Keep
@JsonClass(generateAdapter = true)
public data class AdvertConfig(
    val providers: List<AdProvider> = emptyList(),

    val watchlist: Boolean = false,

    val chart: Boolean = false,

    val freeDays: Long = AD_FREE_DAYS_DEFAULT,

    val interstitial: Boolean = false,

    val interstitialDelayMinutes: Long = 1L,

    val interstitialPeriodMinutes: Long = 5L,

    val rewardedFeatures: Map<FeatureFlag, Duration> = emptyMap(),
) {
    public companion object {
        /**
         * Default for freeDays when the JSON omits it.
         */
        public const val AD_FREE_DAYS_DEFAULT: Long = 0L
    }
}
