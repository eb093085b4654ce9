/*
 * Response event for getIndDescRes carrying indicator descriptions and groups, each nullable, plus
 * a nullable responseId that is also handed to the ResponseEvent superclass. The sets collapse
 * duplicate entries by equality.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.indicator.data.description.IndicatorDescDto
import com.zalveria.android.feature.indicator.data.description.IndicatorGroupDto
import unnamed.ResponseEvent

@JsonClass(generateAdapter = true)
data class IndicatorsResponse(
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "indicators") val indicators: Set<IndicatorDescDto>?,
    @Json(name = "groups") val groups: Set<IndicatorGroupDto>?,
) : ResponseEvent("getIndDescRes", responseId)
