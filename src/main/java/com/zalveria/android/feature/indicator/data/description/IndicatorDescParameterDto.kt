/*
 * Open base for indicator parameter descriptions, holding only "id".
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class IndicatorDescParameterDto(
    @Json(name = "id") open val id: String?
)
