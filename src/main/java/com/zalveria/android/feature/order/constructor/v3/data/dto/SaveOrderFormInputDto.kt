/*
 * Carries saved order-form input: the exchange under "ex", the symbol under "sym", and the form's
 * values as a string-keyed map under "values".
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SaveOrderFormInputDto(
    @Json(name = "ex")
    val exchange: String,
    @Json(name = "sym")
    val symbol: String,
    @Json(name = "values")
    val formValues: Map<String, Any>,
)
