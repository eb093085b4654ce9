/*
 * Carries an API key, a secret key and an optional comment, read from JSON by Moshi.
 */
package com.zalveria.android.feature.scan.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class BinanceQrModel(
    val apiKey: String,
    val secretKey: String,
    val comment: String?,
)
