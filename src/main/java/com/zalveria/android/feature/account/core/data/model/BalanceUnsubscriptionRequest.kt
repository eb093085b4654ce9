/*
 * Request body for unsubscribing from balance updates: a token plus client IDs serialized under
 * clientIDs, with the event name passed to BaseEvent.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.BaseEvent

@JsonClass(generateAdapter = true)
@Keep
data class BalanceUnsubscriptionRequest(
    val token: String,
    @Json(name = "clientIDs")
    val clientIds: List<String>,
) : BaseEvent("unsubUserBalanceReq")
