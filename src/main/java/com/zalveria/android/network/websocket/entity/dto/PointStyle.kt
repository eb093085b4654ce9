/*
 * Carries a point's color, width and type through an Android Parcel with a hand-written
 * Parcelable. writeToParcel writes the color through its own Parcelable form, then writes width
 * and type as enum names, and CREATOR reads them back in that same order.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable

import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.PointType
import com.zalveria.android.model.enums.Width

import kotlinx.parcelize.parcelableCreator

data class PointStyle(
    val color: Color,
    val width: Width,
    val type: PointType
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointStyle> = object : Parcelable.Creator<PointStyle> {
            // The read order must match writeToParcel. A null string fails the !!, and a name with
            // no matching constant makes valueOf throw.
            override fun createFromParcel(parcel: Parcel): PointStyle = PointStyle(
                parcelableCreator<Color>().createFromParcel(parcel),
                Width.valueOf(parcel.readString()!!),
                PointType.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int): Array<PointStyle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        color.writeToParcel(dest, flags)
        dest.writeString(width.name)
        dest.writeString(type.name)
    }
}
