/*
 * Parcel creator that always returns the None singleton operand.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import android.os.Parcel
import android.os.Parcelable

class AdvAlertNoneCreator : Parcelable.Creator<AdvAlertOperand.None> {

    override fun createFromParcel(
        parcel: Parcel
    ): AdvAlertOperand.None {
        // The int is discarded, but reading it keeps the parcel position past what was written.
        parcel.readInt()
        return AdvAlertOperand.None
    }

    override fun newArray(
        parcels: Int
    ): Array<AdvAlertOperand.None?> {
        return arrayOfNulls(parcels)
    }
}
