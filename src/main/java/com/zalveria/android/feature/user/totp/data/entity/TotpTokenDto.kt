/*
 * Holds the single totpToken field of the JSON object; it is null when that field is absent.
 */
package com.zalveria.android.feature.user.totp.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotpTokenDto(val totpToken: String?)
