/*
 * Setup data read from JSON, where totpURI maps to uri and totpPretty to secret; every field may
 * be null.
 */
package com.zalveria.android.feature.auth.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotpSetupDto(
    @Json(name = "totpURI") val uri: String?,
    @Json(name = "totpPretty") val secret: String?,
    val setupToken: String?,
)
