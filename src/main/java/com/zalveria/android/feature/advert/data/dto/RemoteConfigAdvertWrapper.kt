/*
 * Holds the single advert object found under the top-level "ad" key.
 */
package com.zalveria.android.feature.advert.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RemoteConfigAdvertWrapper(
    val ad: RemoteConfigAdvertDto,
)
