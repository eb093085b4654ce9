/*
 * Response body that carries only an optional code and message string.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotpCodeResponse(
    val code: String?,
    val message: String?
)
