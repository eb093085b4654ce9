/*
 * Wire form of an oscillator component with short JSON keys; every field is nullable, so missing
 * keys yield null, and name alone defaults to null when absent.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.OscillatorType

@JsonClass(generateAdapter = true)
data class IndicatorOscillatorDto(
    @Json(name = "id")
    override val id: String?,
    @Json(name = "n")
    val name: String? = null,
    @Json(name = "av")
    val isAbsoluteValue: Boolean?,
    @Json(name = "ft")
    val fillType: OscillatorType?,
    @Json(name = "uf")
    val upBackground: FillDescDto?,
    @Json(name = "df")
    val downBackground: FillDescDto?,
) : IndicatorComponentDto(id)
