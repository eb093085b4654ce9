/*
 * Defines the portfolio fetch reply: responseId, code and message override those of ErrorEvent,
 * which is constructed with getPortfolioRes, and data holds an optional PortfolioDto.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class GetPortfolioResponse(
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "code") override val code: String?,
    @Json(name = "message") override val message: String?,
    @Json(name = "data") val data: PortfolioDto?,
) : ErrorEvent("getPortfolioRes", responseId, code, message)
