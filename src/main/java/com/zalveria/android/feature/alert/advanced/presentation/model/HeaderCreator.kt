/*
 * Rebuilds Header objects from a Parcel and allocates Header arrays for the Parcelable framework.
 */
package com.zalveria.android.feature.alert.advanced.presentation.model

import android.os.Parcel
import android.os.Parcelable

class HeaderCreator : Parcelable.Creator<AdvAlertOperandOption.Header> {

    override fun createFromParcel(parcel: Parcel): AdvAlertOperandOption.Header {

        // Reads id and then title, the order Header.writeToParcel writes them, and the !! throws
        // if either comes back null.
        return AdvAlertOperandOption.Header(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<AdvAlertOperandOption.Header?> {

        return arrayOfNulls(size)
    }
}
