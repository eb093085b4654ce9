/*
 * Response to an order placement: the nullable error fields override those of ErrorEvent and are
 * forwarded to its constructor under the name "placeFormOrderRes".
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
internal data class PlaceFormOrderResponse(
    override val responseId: String?,
    override val code: String?,
    override val message: String?,
    val data: PlaceFormOrderResponseDto?
) : ErrorEvent("placeFormOrderRes", responseId, code, message)
