/*
 * Moshi-serialised holder, kept from shrinking, for the seven fields of an ad placement's inner
 * body; every field is nullable, so any of them can be absent.
 */
package com.zalveria.android.feature.advert.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color

@JsonClass(generateAdapter = true)
@Keep
data class AdButlerPlacementBodyDto(
    val title: String?,
    val body: String?,
    val advertiser: String?,
    val action: String?,
    val image: String?,
    val fillColor: Color?,
    val countdownDate: String?,
)
