/*
 * Moshi-generated JSON model pairing an indicator type string with help text and a url.
 */
package com.zalveria.android.feature.help.domain.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class IndicatorHelpModel(
    val type: String,
    val text: String,
    val url: String
)
