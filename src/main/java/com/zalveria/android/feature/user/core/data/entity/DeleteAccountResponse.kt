/*
 * Holds the code and message returned for an account deletion; either may be null, and a missing
 * key reads as null.
 */
package com.zalveria.android.feature.user.core.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class DeleteAccountResponse(
    @Json(name = "code")
    val code: String?,

    @Json(name = "message")
    val message: String?
)
