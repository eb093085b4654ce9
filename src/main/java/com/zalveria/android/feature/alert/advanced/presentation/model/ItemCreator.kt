/*
 * Rebuilds Item objects from a Parcel and allocates Item arrays for the Parcelable framework.
 */
package com.zalveria.android.feature.alert.advanced.presentation.model

import android.os.Parcel
import android.os.Parcelable

class ItemCreator : Parcelable.Creator<AdvAlertOperandOption.Item> {

    override fun createFromParcel(parcel: Parcel): AdvAlertOperandOption.Item {

        // Reads id, title and subtitle in the order Item.writeToParcel writes them; only subtitle
        // may be null, and a null id or title throws at the !!.
        return AdvAlertOperandOption.Item(parcel.readString()!!, parcel.readString()!!, parcel.readString())
    }

    override fun newArray(size: Int): Array<AdvAlertOperandOption.Item?> {

        return arrayOfNulls(size)
    }
}
