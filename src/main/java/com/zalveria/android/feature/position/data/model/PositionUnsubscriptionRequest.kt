/*
 * Pairs a token with a list of client ids, serialized under clientIDs, and passes a fixed event
 * name to BaseEvent.
 */
package com.zalveria.android.feature.position.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.BaseEvent

@JsonClass(generateAdapter = true)
@Keep
data class PositionUnsubscriptionRequest(
    val token: String,
    @Json(name = "clientIDs") val clientIds: List<String>,
) : BaseEvent(eventName = "unsubUserPositionsReq")
