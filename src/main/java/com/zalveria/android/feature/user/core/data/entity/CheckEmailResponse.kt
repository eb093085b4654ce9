/*
 * Holds the result of an email check; userExists is false when its key is missing, but may still
 * be null.
 */
package com.zalveria.android.feature.user.core.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class CheckEmailResponse(
    @Json(name = "userExists")
    val userExists: Boolean? = false
)
