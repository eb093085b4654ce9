/*
 * Holds the TOTP setup fields; the Json annotations map totpURI, totpPretty and totpQR onto uri,
 * secret and qrBase64, and every field is nullable.
 */
package com.zalveria.android.feature.user.totp.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotpSetupDto(
    @Json(name = "totpURI") val uri: String?,
    @Json(name = "totpPretty") val secret: String?,
    @Json(name = "totpQR") val qrBase64: String?,
    val setupToken: String?
)
