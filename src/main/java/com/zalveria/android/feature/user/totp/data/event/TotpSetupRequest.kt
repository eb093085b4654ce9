/*
 * Holds a required deviceID and an optional integer totpCode for JSON transfer.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotpSetupRequest(
    val deviceID: String,
    val totpCode: Int?
)
