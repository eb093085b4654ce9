/*
 * Describes an alert as Moshi reads it from JSON. @JsonClass requests a generated adapter, and
 * each @Json name maps a short wire key onto a readable property, for example "st" to status and
 * "iid" to instrumentId. Every property is nullable.
 */
package com.zalveria.android.feature.alert.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

@JsonClass(generateAdapter = true)
data class AlertDto(

    @Json(name = "id")
    val alertId: UUID?,

    @Json(name = "st")
    val status: AlertStatus?,

    @Json(name = "iid")
    val instrumentId: InstrumentIdDto?,

    @Json(name = "en")
    val exchangeName: String? = null,
    @Json(name = "sn")
    val symbolName: String? = null,
    @Json(name = "symbolTitle")
    val symbolTitle: String? = null,
    @Json(name = "symbolSubtitle")
    val symbolSubtitle: String? = null,

    @Json(name = "pp")
    val pricePrecision: Int? = 0,
    @Json(name = "nt")
    val note: String? = null,
    @Json(name = "c")
    val color: Color? = null,
    @Json(name = "ts")
    val created: Date? = null,
    @Json(name = "expt")
    val expiration: Date? = null,
    @Json(name = "ext")
    val executed: Date? = null,
    @Json(name = "activated")
    val activated: Date? = null,

    @Json(name = "ct")
    val conditionType: AlertConditionType?,

    @Json(name = "cv")
    val conditionValue: BigDecimal?,

    @Json(name = "cs")
    val continuous: Boolean? = null,
)
