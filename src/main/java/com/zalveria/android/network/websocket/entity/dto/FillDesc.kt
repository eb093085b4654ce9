/*
 * Parcelable pair of a fill name and its FillStyle. The name is written as a string, followed by
 * the style's own fields. createFromParcel reads back in the same order, so both sides must change
 * together. readString()!! throws if the name slot holds null.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable

data class FillDesc(
    val name: String,
    val style: FillStyle,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FillDesc> = object : Parcelable.Creator<FillDesc> {
            override fun createFromParcel(parcel: Parcel): FillDesc = FillDesc(parcel.readString()!!, FillStyle.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<FillDesc?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        style.writeToParcel(dest, flags)
    }
}
