/*
 * Carries an account id and an optional symbol, read from the JSON keys credentialID and symbol.
 */
package com.zalveria.android.feature.position.data.model

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.UUID

@Keep
@JsonClass(generateAdapter = true)
data class PositionChannelDto(
    @Json(name = "credentialID")
    val xid: UUID,
    @Json(name = "symbol")
    val symbolId: String?,
)
