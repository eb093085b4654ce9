package com.zalveria.android.feature.alert.advanced.domain.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.InputSource
import java.math.BigDecimal

/**
 * Reads value, flag, default value and an optional InputSource, in that order.
 */
class AdvAlertConstantCreator : Parcelable.Creator<AdvAlertOperand.Constant> {

    override fun createFromParcel(
        parcel: Parcel
    ): AdvAlertOperand.Constant {
        val value = parcel.readSerializable() as BigDecimal?
        val color = parcel.readInt() != 0
        // Both BigDecimals are read as serialized objects and may be null.
        val defaultValue = parcel.readSerializable() as BigDecimal?
        val eventSource = when (parcel.readInt()) {
            // A zero marker leaves eventSource null; otherwise its enum name follows.
            0 -> null
            else -> InputSource.valueOf(parcel.readString() ?: throw NullPointerException())
        }
        return AdvAlertOperand.Constant(value, color, defaultValue, eventSource)
    }

    override fun newArray(
        parcels: Int
    ): Array<AdvAlertOperand.Constant?> {
        return arrayOfNulls(parcels)
    }
}
