/*
 * Holds a single-value price alert whose threshold can be dragged on the chart. updateData
 * replaces conditionValue with the first coordinate of the shape data, rounded to the given
 * precision, and returns a copy.
 */
package com.zalveria.android.feature.alert.domain.entity

import android.os.Parcelable

import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.UUID

import kotlinx.parcelize.Parcelize

import unnamed.AlertModelBase

@Parcelize
data class AlertModel(
    val id: UUID,
    val instrumentId: InstrumentId,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val pricePrecision: Int,
    val status: AlertStatus,
    val created: Date,
    val executed: Date?,
    val activated: Date?,
    val expiration: Date,
    val note: String?,
    val color: Color?,
    val conditionType: AlertConditionType,
    val conditionValue: BigDecimal,
    val continuous: Boolean,
) : AlertModelBase, Parcelable, ShapePayload {

    override fun updateData(precision: Int, data: ShapeData?): ShapePayload {
        // Null data, null coordinates or an empty coordinate list all leave the alert unchanged.
        val coordinate = data?.coordinates?.firstOrNull() ?: return this
        // Rounding is HALF_EVEN on the value's string form, so 101.125 at precision 2 becomes
        // 101.12. Unlike AdvAlertModel, trailing zeros are kept, so 100 becomes 100.00.
        return copy(
            conditionValue = coordinate.value
                .toString()
                .toBigDecimal()
                .setScale(precision, RoundingMode.HALF_EVEN)
        )
    }
}
