package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonClass

/** The order form in a getOrderFormXidRes: its root group and the form's version. */
@JsonClass(generateAdapter = true)
data class OrderFormPayloadResponseDto(
    val composite: OrderFormCompositeDto?,
    val version: Int?,
)
