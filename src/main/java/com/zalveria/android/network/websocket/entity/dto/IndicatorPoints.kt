/*
 * Android-parcelable model of a points indicator component. Both id and the single attribute come
 * from pointsId. toDto copies the style into a PointStyleDto and does not carry pointsName over.
 * writeToParcel and CREATOR must keep the same field order: two strings, an int, then the style.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable

data class IndicatorPoints(
    val pointsId: String,
    val pointsName: String,
    val offset: Int,
    val style: PointStyle,
) : IndicatorComponent() {
    override val id: String
        get() = pointsId

    override val name: String
        get() = pointsName

    override val attributes: Set<String>
        get() = setOf(pointsId)

    override fun toDto(): IndicatorPointsDto {
        return IndicatorPointsDto(
            pointId = pointsId,
            offset = offset,
            style = PointStyleDto(
                color = style.color,
                width = style.width,
                type = style.type,
            ),
        )
    }

    override fun toString(): String {
        return "IndicatorPoints(id=$pointsId, name=$pointsName, offset=$offset, style=$style)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pointsId)
        dest.writeString(pointsName)
        dest.writeInt(offset)
        // The style writes itself into the same parcel right after offset, and createFromParcel
        // reads it back from that exact position through PointStyle.CREATOR.
        style.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndicatorPoints> = object : Parcelable.Creator<IndicatorPoints> {
            // The !! makes a null string in the parcel throw NullPointerException instead of
            // building a partial object.
            override fun createFromParcel(parcel: Parcel): IndicatorPoints = IndicatorPoints(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                PointStyle.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<IndicatorPoints?> = arrayOfNulls(size)
        }
    }
}
