/*
 * Defines the portfolio fetch request, carrying a nullable token and passing getPortfolioReq to
 * AbstractResponseEvent.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
class GetPortfolioRequest(
    @Json(name = "token") val token: String?
) : AbstractResponseEvent("getPortfolioReq", null)
