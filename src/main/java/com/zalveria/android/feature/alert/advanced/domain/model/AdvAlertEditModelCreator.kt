/*
 * Rebuilds an AdvAlertEditModel from a Parcel by reading its fields strictly in sequence, handing
 * nested values to other CREATORs and to polymorphic readParcelable. Nullable fields are preceded
 * by an int marker where zero means null, lists are preceded by their size, and enums travel as
 * their name strings and come back through valueOf. A Parcel carries no field tags, so any change
 * to this read order must be matched in the code that writes the model, or every later field is
 * misread.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import unnamed.DecimalKind
import unnamed.SubscriptionPlan
import unnamed.AlertOperation
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import java.util.UUID

class AdvAlertEditModelCreator : Parcelable.Creator<AdvAlertEditModel> {

    override fun createFromParcel(
        parcel: Parcel
    ): AdvAlertEditModel {
        val alertUuid = parcel.readSerializable() as UUID?
        val instrumentId = parcel.readParcelable<InstrumentId>(AdvAlertEditModel::class.java.classLoader)
        val exchangeName = parcel.readString()
        val instrumentTitle = parcel.readString()
        val exchangeHint = parcel.readString()
        val lastPrice = parcel.readSerializable() as BigDecimal?
        val priceTitle = parcel.readString()
        // The marker and the value are two separate ints: a marker of 0 gives null, otherwise the
        // next int is the scale, so the ints 1, 4 give 4.
        val priceScale = if (parcel.readInt() == 0) null else parcel.readInt()
        val preSelected = parcel.readInt() != 0
        val backgroundHint = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        // A nullable Boolean is stored as a marker then a 0/1 int: 1, 0 gives false, 1, 1 gives
        // true and a lone 0 gives null.
        val status = when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt() != 0
        }
        val statusColor = when (parcel.readInt()) {
            0 -> null
            else -> Color.CREATOR.createFromParcel(parcel)
        }
        val lastPriceTitle = parcel.readString()
        val decimalKind = when (parcel.readInt()) {
            0 -> null
            else -> DecimalKind.valueOf(parcel.readString() ?: throw NullPointerException())
        }
        // Enum names are required here: a null string throws NullPointerException, and an unknown
        // name makes valueOf throw IllegalArgumentException.
        val timeframe = Timeframe.valueOf(parcel.readString() ?: throw NullPointerException())
        // The size prefix sets both the loop count and the list's starting capacity; a size of 0
        // yields an empty list.
        val operandCount = parcel.readInt()
        val defaultOperands = ArrayList<AdvAlertOperand>(operandCount)
        repeat(operandCount) {
            // Operands are read polymorphically through the class loader; a null element throws
            // NullPointerException.
            defaultOperands.add(parcel.readParcelable<AdvAlertOperand>(AdvAlertEditModel::class.java.classLoader) ?: throw NullPointerException())
        }
        val operation = AlertOperation.valueOf(parcel.readString() ?: throw NullPointerException())
        val count = parcel.readInt()
        val indicatorDescriptions = ArrayList<IndicatorDescription>(count)
        repeat(count) {
            indicatorDescriptions += IndicatorDescription.CREATOR.createFromParcel(parcel)
        }
        val indicatorsSize = parcel.readInt()
        val selectedIndicators = ArrayList<AdvAlertOperand.Indicator>(indicatorsSize)
        repeat(indicatorsSize) {
            selectedIndicators += AdvAlertOperand.Indicator.CREATOR.createFromParcel(parcel)
        }
        // The trendline is read through its concrete CREATOR, with no type header, unlike the
        // polymorphic operands above.
        val trendlineData = when (parcel.readInt()) {
            0 -> null
            else -> AdvAlertOperand.Trendline.CREATOR.createFromParcel(parcel)
        }
        val activeExpiration = when (parcel.readInt()) {
            0 -> null
            else -> AlertExpiration.CREATOR.createFromParcel(parcel)
        }
        // Expirations come as a size-prefixed list of AlertExpiration records, read after the
        // optional active expiration.
        val expirationsSize = parcel.readInt()
        val expirations = ArrayList<AlertExpiration>(expirationsSize)
        repeat(expirationsSize) {
            expirations += AlertExpiration.CREATOR.createFromParcel(parcel)
        }
        val subscription = SubscriptionPlan.valueOf(parcel.readString() ?: throw NullPointerException())
        val alertsCount = parcel.readInt()
        val maxAlertsCount = parcel.readInt()
        val baseScreen = Analytics.Screen.valueOf(parcel.readString() ?: throw NullPointerException())
        // The final int becomes isPersistent; any nonzero value means true.
        val hasClipboardDef = parcel.readInt() != 0
        return AdvAlertEditModel(
            alertUuid,
            instrumentId,
            exchangeName,
            instrumentTitle,
            exchangeHint,
            lastPrice,
            priceTitle,
            priceScale,
            preSelected,
            backgroundHint,
            status,
            statusColor,
            lastPriceTitle,
            decimalKind,
            timeframe,
            defaultOperands,
            operation,
            indicatorDescriptions,
            selectedIndicators,
            trendlineData,
            activeExpiration,
            expirations,
            subscription,
            alertsCount,
            maxAlertsCount,
            baseScreen,
            isPersistent = hasClipboardDef
        )
    }

    override fun newArray(
        size: Int
    ): Array<AdvAlertEditModel?> {
        return arrayOfNulls(size)
    }
}
