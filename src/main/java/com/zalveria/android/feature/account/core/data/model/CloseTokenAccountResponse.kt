/*
 * Response to a close-token-account call. It carries responseId, code and message to the
 * ErrorEvent base along with a fixed event name.
 */
package com.zalveria.android.feature.account.core.data.model

import com.google.errorprone.annotations.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@Keep
@JsonClass(generateAdapter = true)
data class CloseTokenAccountResponse(
    override val responseId: String?,
    override val code: String?,
    override val message: String?,
    @Json(name = "data")
    val closeResult: CloseTokenAccountResultDto?
) : ErrorEvent("closeAssetAccountRes", responseId, code, message)
