/*
 * Request body that asks for a list of asset amounts to be converted into one target asset. Each
 * @Json name equals its property name, so the JSON keys match the Kotlin names.
 */
package com.zalveria.android.feature.discover.coin.list.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@Keep
data class ConvertValuesRequestDto(
    @Json(name = "targetAsset") val targetAsset: String?,
    @Json(name = "values") val values: List<Value>?,
) {

    /**
     * One amount of one asset; either part may be null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Value(
        @Json(name = "asset") val asset: String?,
        @Json(name = "value") val value: BigDecimal?,
    )
}
