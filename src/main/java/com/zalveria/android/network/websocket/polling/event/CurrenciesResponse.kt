/*
 * A response event holding an exchange name ("ex") and a currency list ("cur"). Its responseId
 * overrides the ResponseEvent member and is passed to that constructor along with "cur_res".
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ResponseEvent

@JsonClass(generateAdapter = true)
data class CurrenciesResponse(
    @Json(name = "responseId")
    override val responseId: String?,
    @Json(name = "ex")
    val exchange: String?,
    @Json(name = "cur")
    val currencies: List<String>?,
) : ResponseEvent(
    "cur_res",
    responseId = responseId,
)
