/*
 * Response model holding responseId, code, an optional message and a Data wrapper whose indicators
 * list holds IndicatorDescDto items. The first three go up to ErrorEvent together with the name
 * "getAlertIndicatorsDescRes".
 */
package com.zalveria.android.feature.alert.data.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.indicator.data.description.IndicatorDescDto
import unnamed.ErrorEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class GetAlertIndicatorDescResponse(

    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
    val data: Data,

) : ErrorEvent("getAlertIndicatorsDescRes", responseId, code, message) {

    @StabilityInferred(parameters = 0)
    @JsonClass(generateAdapter = true)
    data class Data(

        val indicators: List<IndicatorDescDto>,
    )
}
