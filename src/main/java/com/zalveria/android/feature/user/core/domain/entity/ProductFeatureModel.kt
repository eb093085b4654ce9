/*
 * Describes one FeatureFlag with its Duration and an optional remaining Duration, and can be
 * serialized with Moshi. The id defaults to a shared companion constant when none is given. Two
 * derived flags report whether remaining is set and whether it is above zero.
 */
package com.zalveria.android.feature.user.core.domain.entity

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonClass

import java.time.Duration

import java.util.UUID

import unnamed.FeatureFlag

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ProductFeatureModel(
    val id: UUID = defaultId,
    val feature: FeatureFlag,
    val duration: Duration,
    val remaining: Duration?,
) {
    val hasRemaining: Boolean
        get() = remaining != null

    val remainingPositive: Boolean
        get() {
            return remaining != null && remaining > Duration.ZERO
        }

    companion object {
        val defaultId: UUID = UUID(0L, 0L)
    }
}
