/*
 * Rebuilds a trendline coordinate from a Parcel as a long time followed by a serialized BigDecimal
 * price. The price has no null marker before it, so a null read fails the non-null cast.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class AdvAlertCoordinateCreator : Parcelable.Creator<AdvAlertOperand.Trendline.Coordinate> {

    override fun createFromParcel(
        parcel: Parcel
    ): AdvAlertOperand.Trendline.Coordinate {
        val time = parcel.readLong()
        val price = parcel.readSerializable() as BigDecimal
        return AdvAlertOperand.Trendline.Coordinate(time, price)
    }

    override fun newArray(
        parcels: Int
    ): Array<AdvAlertOperand.Trendline.Coordinate?> {
        return arrayOfNulls(parcels)
    }
}
