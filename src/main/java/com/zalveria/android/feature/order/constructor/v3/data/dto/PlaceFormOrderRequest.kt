package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonClass
import unnamed.TokenOrderFormRequest
import java.util.UUID

/**
 * Also passes "placeFormOrderReq" and the token to the TokenOrderFormRequest constructor.
 */
@JsonClass(generateAdapter = true)
data class PlaceFormOrderRequest(
    val xid: UUID,
    val data: PlaceFormOrderDto,
    val token: String
) : TokenOrderFormRequest("placeFormOrderReq", token)
