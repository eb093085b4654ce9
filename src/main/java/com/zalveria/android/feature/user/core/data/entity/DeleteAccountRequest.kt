/*
 * Carries the token sent with an account deletion request; the token is required and non-null.
 */
package com.zalveria.android.feature.user.core.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class DeleteAccountRequest(
    @Json(name = "token")
    val token: String
)
