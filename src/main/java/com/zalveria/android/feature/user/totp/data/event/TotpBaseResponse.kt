/*
 * Response envelope with an optional payload of type T, plus a code and a message.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotpBaseResponse<T>(
    val data: T?,
    val code: String?,
    val message: String?
)
