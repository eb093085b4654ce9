/*
 * Request body asking for the alerts tied to a token, tagged with the getAlsReq type.
 */
package com.zalveria.android.feature.alert.data.event

import unnamed.BaseRequest
import unnamed.JsonModel
import unnamed.JsonName

@JsonModel(generateAdapter = true)
data class GetAlertsRequest(
    @JsonName(name = "token") val token: String,
) : BaseRequest(type = "getAlsReq")
