/*
 * Moshi model with five required fields, each mapped to a JSON name equal to its property name,
 * and built as an AbstractResponseEvent constructed with "setLeverageReq".
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
internal data class SetLeverageRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "xid")
    val xid: UUID,
    @Json(name = "sym")
    val sym: String,
    @Json(name = "exchange")
    val exchange: String,
    @Json(name = "lvg")
    val lvg: Int,
) : AbstractResponseEvent("setLeverageReq")
