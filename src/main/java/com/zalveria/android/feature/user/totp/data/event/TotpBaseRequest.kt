/*
 * Wraps an optional payload of type T with an ID token that is serialized under the key token.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotpBaseRequest<T>(
    @Json(name = "token") val idToken: String,
    val data: T?
)
