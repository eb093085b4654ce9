/*
 * Parcel creator that always returns the Price singleton operand.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import android.os.Parcel
import android.os.Parcelable

class AdvAlertPriceCreator : Parcelable.Creator<AdvAlertOperand.Price> {

    override fun createFromParcel(
        parcel: Parcel
    ): AdvAlertOperand.Price {
        // The int is discarded, but reading it keeps the parcel position past what was written.
        parcel.readInt()
        return AdvAlertOperand.Price
    }

    override fun newArray(
        parcels: Int
    ): Array<AdvAlertOperand.Price?> {
        return arrayOfNulls(parcels)
    }
}
