package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonClass

/** One choice of a list field; either part may be missing in a malformed reply. */
@JsonClass(generateAdapter = true)
internal data class OrderFormListOptionDto(
    val id: String?,
    val label: String?,
)
