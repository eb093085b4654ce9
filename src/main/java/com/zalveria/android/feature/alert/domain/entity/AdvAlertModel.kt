/*
 * Holds an advanced alert built from a list of operands joined by an operation, and lets a chart
 * shape edit feed back into it through ShapePayload. updateData takes the shape's latest data and
 * rebuilds each Trendline operand from its id, coordinates, caps and first line-style color,
 * rounding values to the given precision. All other operands pass through unchanged. The result is
 * a new copy, so enabled and trendline are derived again from its status and operands.
 */
package com.zalveria.android.feature.alert.domain.entity

import android.os.Parcelable

import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineCap
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.extensions.stripTrailingZerosFixed

import java.math.RoundingMode
import java.util.Date
import java.util.UUID

import kotlinx.parcelize.Parcelize

import unnamed.AlertModelBase
import unnamed.AlertOperation

@Parcelize
data class AdvAlertModel(
    val id: UUID,
    val instrumentId: InstrumentId,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val pricePrecision: Int?,
    val sizePrecision: Int?,
    val status: AlertStatus,
    val created: Date,
    val executed: Date?,
    val activated: Date?,
    val expiration: Date,
    val note: String?,
    val color: Color?,
    val continuous: Boolean,
    val operands: List<AdvAlertOperand>,
    val operation: AlertOperation,
    val timeframe: Timeframe,
) : AlertModelBase, ShapePayload, Parcelable {

    val enabled: Boolean = status == AlertStatus.Enabled

    /**
     * Only the first Trendline operand is exposed here, or null if there is none.
     */
    val trendline: AdvAlertOperand.Trendline? = operands.find { it is AdvAlertOperand.Trendline } as? AdvAlertOperand.Trendline

    override fun updateData(precision: Int, data: ShapeData?): ShapePayload {
        // With no shape data there is nothing to apply, so the same instance comes back.
        if (data == null) return this
        val mappedOperands = operands.map {
            when (it) {
                is AdvAlertOperand.Trendline -> {
                    // Every Trendline operand, not only the first, is replaced from the same shape
                    // data. Values are parsed from their string form and rounded HALF_EVEN, so
                    // 1.005 at precision 2 becomes 1.00. Missing caps fall back to
                    // LineCap.DEFAULT, and a missing first line style falls back to Color.DEFAULT.
                    AdvAlertOperand.Trendline(
                        data.id,
                        data.coordinates.mapTo(ArrayList()) { coordinate ->
                            AdvAlertOperand.Trendline.Coordinate(
                                timestamp = coordinate.timestamp,
                                value = coordinate.value
                                    .toString()
                                    .toBigDecimal()
                                    .setScale(precision, RoundingMode.HALF_EVEN)
                                    .stripTrailingZerosFixed()
                            )
                        },
                        data.endCap ?: LineCap.DEFAULT,
                        data.startCap ?: LineCap.DEFAULT,
                        data.lineStyles.firstOrNull()?.color ?: Color.DEFAULT,
                    )
                }

                else -> it
            }
        }
        return copy(
            operands = mappedOperands
        )
    }
}
