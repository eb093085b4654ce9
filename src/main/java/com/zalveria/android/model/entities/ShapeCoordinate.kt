/*
 * Holds one shape point as a timestamp and a double value and makes it Parcelable, writing and
 * reading the two fields in one fixed order.
 */
package com.zalveria.android.model.entities

import android.os.Parcel
import android.os.Parcelable

data class ShapeCoordinate(
    val timestamp: Long,
    val value: Double,
) : Parcelable {

    /**
     * The order must match createFromParcel, long first and then double; swapping either side
     * misreads the bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timestamp)
        dest.writeDouble(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShapeCoordinate> = object : Parcelable.Creator<ShapeCoordinate> {
            override fun createFromParcel(parcel: Parcel): ShapeCoordinate = ShapeCoordinate(
                timestamp = parcel.readLong(),
                value = parcel.readDouble(),
            )

            override fun newArray(size: Int): Array<ShapeCoordinate?> = arrayOfNulls(size)
        }
    }
}
