/*
 * Holds the portfolio payload: one optional TargetAssetDto under the key targetAsset.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortfolioDto(
    @Json(name = "targetAsset") val targetAsset: TargetAssetDto?,
)
