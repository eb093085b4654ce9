/*
 * Holds a shape's fill visibility, color and alpha percentage as an immutable value that can
 * travel in a Parcel. writeToParcel and CREATOR.createFromParcel must stay in step field by field.
 */
package com.zalveria.android.model.entities

import android.os.Parcel
import android.os.Parcelable

import com.zalveria.android.model.enums.Color

data class ShapeFillStyle(
    val visible: Boolean = true,
    val color: Color = Color.DEFAULT,
    val alphaPercent: Int = 100,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go out as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (visible) 1 else 0)
        color.writeToParcel(parcel, flags)
        parcel.writeInt(alphaPercent)
    }

    companion object CREATOR : Parcelable.Creator<ShapeFillStyle> {
        override fun createFromParcel(parcel: Parcel): ShapeFillStyle {
            // Reads in write order: visible, then color, then alphaPercent.
            return ShapeFillStyle(
                visible = parcel.readInt() != 0,
                color = Color.create(parcel),
                alphaPercent = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ShapeFillStyle?> {
            return arrayOfNulls(size)
        }
    }
}
