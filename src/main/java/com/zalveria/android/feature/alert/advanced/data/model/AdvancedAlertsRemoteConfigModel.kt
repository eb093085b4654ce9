/*
 * Holds the single required enabled flag read from advanced-alerts config JSON.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvancedAlertsRemoteConfigModel(
    val enabled: Boolean
)
