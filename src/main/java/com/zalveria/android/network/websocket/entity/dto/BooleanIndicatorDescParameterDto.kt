/*
 * Moshi DTO for a parameter whose default is a boolean, read from the short keys id, n and d. The
 * id is also passed to the base type.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BooleanIndicatorDescParameterDto(
    @Json(name = ID)
    override val id: String?,

    @Json(name = NAME)
    val name: String?,

    @Json(name = DEFAULT_VALUE)
    val defaultValue: Boolean?,

    ) : IndicatorDescParameterDto(id) {
    companion object {
        private const val ID = "id"
        private const val NAME = "n"
        private const val DEFAULT_VALUE = "d"
    }
}
