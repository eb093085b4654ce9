/*
 * Response to a start-trial request with an optional responseId, error code and message, all
 * nullable and handed to ErrorEvent under the name startFeatureTrialRes.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class StartFeatureTrialResponse(
    @Json(name = "responseId")
    override val responseId: String?,
    @Json(name = "code")
    override val code: String?,
    @Json(name = "message")
    override val message: String?,
) : ErrorEvent("startFeatureTrialRes", responseId, code, message)
