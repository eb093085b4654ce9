/*
 * Maps settings JSON onto nullable fields through Moshi's generated adapters, using short keys
 * apart from supportID.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.InstrumentSearchSort

import unnamed.SortOption3
import unnamed.SortOrder

@JsonClass(generateAdapter = true)
data class SettingsDataDto(
    @Json(name = "v") val version: Int?,
    @Json(name = "iss") val instrumentSearchSort: InstrumentSearchSort?,
    @Json(name = "bs") val balanceSort: SortOrder?,
    @Json(name = "supportID") val supportId: String?,
    @Json(name = "als") val alert: Alert?
) {

    @JsonClass(generateAdapter = true)
    data class Alert(
        val sort: SortOption3?
    )
}
