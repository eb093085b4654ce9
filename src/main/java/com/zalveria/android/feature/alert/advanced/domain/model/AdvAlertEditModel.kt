/*
 * Holds the full editing state of an advanced alert as one immutable value: instrument and price
 * details, description, color, note, timeframe, operands with their operation, indicator choices,
 * trendline, expiration, plan limits and the status of saving and deleting. Through @Parcelize it
 * can be written to a Parcel and restored.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import android.os.Parcelable
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import java.util.UUID
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import unnamed.AlertOperation
import unnamed.InputSource
import unnamed.UserStatus
import unnamed.ValidationError

@Parcelize
data class AdvAlertEditModel(
    val id: UUID? = null,
    val instrumentId: InstrumentId?,
    val exchangeName: String? = null,
    val symbolTitle: String? = null,
    val symbolSubtitle: String? = null,
    val price: BigDecimal? = null,
    val currency: String? = null,
    val pxPrecision: Int? = null,
    val hasClipboardValue: Boolean,
    val description: CharSequence?,
    val descriptionError: Boolean?,
    val color: Color?,
    val note: String?,
    val noteEventSource: InputSource? = null,
    val timeframe: Timeframe,
    val operands: List<AdvAlertOperand>,
    val operation: AlertOperation = AlertOperation.Crossing,
    val indicatorDescriptions: List<IndicatorDescription>,
    val usedIndicators: List<AdvAlertOperand.Indicator>,
    val trendline: AdvAlertOperand.Trendline?,
    val expiration: AlertExpiration?,
    val expirations: List<AlertExpiration>,
    val userPlan: UserStatus,
    val limit: Int,
    val nextLimit: Int,
    val screen: Analytics.Screen,
    @IgnoredOnParcel val validationError: ValidationError? = null,
    @IgnoredOnParcel val alertSetStatus: Resource<*> = None,
    @IgnoredOnParcel val alertDeletionStatus: Resource<*> = None,
    val isPersistent: Boolean = false
) : Parcelable {

    init {
        // Scans the operands for a trendline; the result is not kept.
        operands.any { it is AdvAlertOperand.Trendline }
    }
}
