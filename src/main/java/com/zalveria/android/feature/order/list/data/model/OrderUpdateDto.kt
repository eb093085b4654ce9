/*
 * Holds one order update: an optional snapshot list, orders to set and deletions, each null when
 * absent.
 */
package com.zalveria.android.feature.order.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OrderUpdateDto(
    val snapshot: List<OrderDto>?,
    val set: List<OrderDto>?,
    val delete: List<OrderDeleteDto>?
)
