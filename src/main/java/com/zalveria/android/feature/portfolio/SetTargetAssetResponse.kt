/*
 * Holds three nullable strings read from JSON and passes them, with the fixed tag
 * "setTargetAssetRes", to ErrorEvent; Moshi generates its adapter.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class SetTargetAssetResponse(
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "code") override val code: String?,
    @Json(name = "message") override val message: String?,
) : ErrorEvent("setTargetAssetRes", responseId, code, message)
