/*
 * Holds one widget's instrument, exchange and symbol names and price precision, plus optional
 * background styling, an update time and quote figures. Moshi reads and writes it as JSON.
 */
package com.zalveria.android.feature.widget.data.dto

import com.squareup.moshi.JsonClass
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import java.math.BigDecimal

/**
 * Every field that declares a default falls back to null when its name is absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class WidgetDto(
    val instrumentId: InstrumentId,
    val exchangeName: String,
    val symbolName: String,
    val symbolTitle: String?,
    val symbolSubtitle: String?,
    val pxPrecision: Int,
    val backgroundEnabled: Boolean? = null,
    val backgroundColor: Color? = null,
    val backgroundAlphaPercent: Int? = null,
    val updatedAt: Long? = null,
    val price: BigDecimal? = null,
    val open: BigDecimal? = null,
    val bid: BigDecimal? = null,
    val ask: BigDecimal? = null,
    val volume: BigDecimal? = null,
    val high: BigDecimal? = null,
    val low: BigDecimal? = null,
)
