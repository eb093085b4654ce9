/*
 * Data holder for a response with a status string and named placements.
 */
package com.zalveria.android.feature.advert.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdButlerResponse(
    val status: String,
    val placements: Map<String, AdButlerPlacementDto>,
)
