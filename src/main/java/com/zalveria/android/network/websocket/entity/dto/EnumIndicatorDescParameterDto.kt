/*
 * Moshi DTO for a parameter chosen from a list: id, name, a default given as a string, and the
 * allowed values under vs. All fields are nullable, and the id goes to the base type.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnumIndicatorDescParameterDto(

    @Json(name = ID)
    override val id: String?,

    @Json(name = NAME)
    val name: String?,

    @Json(name = DEFAULT_VALUE)
    val defaultValue: String?,

    @Json(name = VALUES)
    val values: List<String>?,
) : IndicatorDescParameterDto(id) {
    companion object {
        private const val ID = "id"
        private const val NAME = "n"
        private const val DEFAULT_VALUE = "d"
        private const val VALUES = "vs"
    }
}
