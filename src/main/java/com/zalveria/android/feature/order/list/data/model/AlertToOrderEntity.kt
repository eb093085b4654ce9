/*
 * Room row linking one order to one alert.
 */
package com.zalveria.android.feature.order.list.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import java.util.UUID

/**
 * The composite key of orderId and alertId stores each order–alert pair at most once.
 */
@Keep
@Entity(
    tableName = "alerts_to_orders",
    primaryKeys = ["orderId", "alertId"],
)
class AlertToOrderEntity(
    val orderId: String,
    val alertId: UUID,
)
