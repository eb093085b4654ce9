/*
 * Pairs a setup token with an integer one-time code for JSON.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotpConfirmRequest(
	val setupToken: String,
	val totpCode: Int
)
