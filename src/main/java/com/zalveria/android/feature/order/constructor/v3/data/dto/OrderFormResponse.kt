/*
 * Models the order-form response as an optional payload plus responseId, code and message, which
 * are also handed to ErrorEvent together with the fixed name "getOrderFormXidRes".
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class OrderFormResponse(

    val data: OrderFormPayloadResponseDto?,

    override val responseId: String?,

    override val code: String?,

    override val message: String?,

) : ErrorEvent(
    "getOrderFormXidRes",
    responseId = responseId,
    code = code,
    message = message,
)
