/*
 * Reply to the alerts request, carrying responseId, a code, an optional message and an optional
 * list of alerts read from the als key, tagged as getAlsRes.
 */
package com.zalveria.android.feature.alert.data.event

import com.zalveria.android.feature.alert.data.entity.AlertDto
import unnamed.BaseResponse
import unnamed.JsonModel
import unnamed.JsonName

@JsonModel(generateAdapter = true)
data class GetAlertsResponse(
    @JsonName(name = "responseId") override val responseId: String,
    @JsonName(name = "code") override val code: String,
    @JsonName(name = "message") override val message: String?,
    @JsonName(name = "als") val alerts: List<AlertDto>?,
) : BaseResponse(type = "getAlsRes", responseId, code, message)
