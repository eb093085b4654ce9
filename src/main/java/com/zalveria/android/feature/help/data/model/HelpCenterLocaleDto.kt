/*
 * Describes one help-center locale read from JSON; every field is nullable, so an absent or null
 * key leaves that property null instead of failing.
 */
package com.zalveria.android.feature.help.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HelpCenterLocaleDto(
    @Json(name = "code") val code: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "isDefault") val isDefault: Boolean?,
    @Json(name = "name") val name: String?,
    @Json(name = "updatedAt") val updatedAt: String?
)
