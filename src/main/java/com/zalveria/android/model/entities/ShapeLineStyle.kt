/*
 * Holds a shape's outline visibility, width, color and line type, written to a Parcel in a fixed
 * field order that createFromParcel must mirror.
 */
package com.zalveria.android.model.entities

import android.os.Parcel
import android.os.Parcelable

import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Width

data class ShapeLineStyle(
    val visible: Boolean = true,
    val width: Width = Width.DEFAULT,
    val color: Color = Color.DEFAULT,
    val lineType: LineType = LineType.Solid,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (visible) 1 else 0)
        // Width and LineType are written by constant name. On read, valueOf throws
        // IllegalArgumentException for an unknown name, and the !! throws if the string is null.
        parcel.writeString(width.name)
        color.writeToParcel(parcel, flags)
        parcel.writeString(lineType.name)
    }

    companion object CREATOR : Parcelable.Creator<ShapeLineStyle> {
        override fun createFromParcel(parcel: Parcel): ShapeLineStyle {
            // Order matches writeToParcel: visible, width, color, lineType.
            return ShapeLineStyle(
                visible = parcel.readInt() != 0,
                width = Width.valueOf(parcel.readString()!!),
                color = Color.create(parcel),
                lineType = LineType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<ShapeLineStyle?> {
            return arrayOfNulls(size)
        }
    }
}
