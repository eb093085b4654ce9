/*
 * JSON body holding an optional list of ads, which is null when absent.
 */
package com.zalveria.android.feature.advert.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AdList(
    val ads: List<BsaAdDto>? = null
)
