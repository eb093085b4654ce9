/*
 * Holds a channel indicator made of a top point series, a bottom point series and one background
 * fill. It converts itself to IndicatorChannelDto for the wire, and it is written to and read from
 * a Parcel in one fixed field order.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import unnamed.toFillDescDto

data class IndicatorChannel(
    override val id: String,
    override val name: String,
    val topPoints: IndicatorPoints,
    val bottomPoints: IndicatorPoints,
    val background: FillDesc
) : IndicatorComponent() {
    /**
     * Built from both points ids, so when top and bottom share an id the set holds one entry.
     */
    override val attributes: Set<String>
        get() = setOf(topPoints.pointsId, bottomPoints.pointsId)

    /**
     * The DTO is built without name, so its name keeps its null default.
     */
    override fun toDto(): IndicatorComponentDto = IndicatorChannelDto(
        id = id,
        topPoints = topPoints.toDto(),
        bottomPoints = bottomPoints.toDto(),
        background = background.toFillDescDto()
    )

    override fun describeContents(): Int = 0

    /**
     * CREATOR reads the fields back in exactly this order, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        topPoints.writeToParcel(dest, flags)
        bottomPoints.writeToParcel(dest, flags)
        background.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndicatorChannel> = object : Parcelable.Creator<IndicatorChannel> {
            override fun createFromParcel(parcel: Parcel): IndicatorChannel = IndicatorChannel(
                parcel.readString()!!,
                parcel.readString()!!,
                IndicatorPoints.CREATOR.createFromParcel(parcel),
                IndicatorPoints.CREATOR.createFromParcel(parcel),
                FillDesc.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<IndicatorChannel?> = arrayOfNulls(size)
        }
    }
}
