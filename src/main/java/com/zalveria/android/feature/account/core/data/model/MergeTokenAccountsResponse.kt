/*
 * Declares the merge response that Moshi reads from JSON. It carries the error-event fields under
 * the event name mergeAssetAccountsRes and takes the merge result from the data key.
 */
package com.zalveria.android.feature.account.core.data.model

import com.google.errorprone.annotations.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import unnamed.ErrorEvent

@Keep
@JsonClass(generateAdapter = true)
internal data class MergeTokenAccountsResponse(
    override val responseId: String?,
    override val code: String?,
    override val message: String?,
    @Json(name = "data") val mergeResult: MergeTokenAccountsResultDto?
) : ErrorEvent(
    eventName = "mergeAssetAccountsRes",
    responseId = responseId,
    code = code,
    message = message
)
