/*
 * Holds a device ID and an integer one-time code for JSON serialization.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotpAuthRequest(
	val deviceID: String,
	val totpCode: Int
)
