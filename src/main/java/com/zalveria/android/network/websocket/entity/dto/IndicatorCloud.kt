/*
 * Holds a cloud indicator with top and bottom point series, each with its own background fill. It
 * maps itself to IndicatorCloudDto and round-trips through a Parcel in one fixed field order.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import unnamed.toFillDescDto

data class IndicatorCloud(
    override val id: String,
    override val name: String,
    val topPoints: IndicatorPoints,
    val bottomPoints: IndicatorPoints,
    val topBackground: FillDesc,
    val bottomBackground: FillDesc
) : IndicatorComponent() {
    /**
     * Only the two points ids go in, so a shared id leaves a one-element set; the fills add
     * nothing.
     */
    override val attributes: Set<String>
        get() = setOf(topPoints.pointsId, bottomPoints.pointsId)

    /**
     * name is not passed, so the DTO's name keeps its null default.
     */
    override fun toDto(): IndicatorComponentDto = IndicatorCloudDto(
        id = id,
        topPoints = topPoints.toDto(),
        bottomPoints = bottomPoints.toDto(),
        topBackground = topBackground.toFillDescDto(),
        bottomBackground = bottomBackground.toFillDescDto()
    )

    override fun describeContents(): Int = 0

    /**
     * The fills are written top then bottom, and CREATOR reads them in that order, so the first
     * FillDesc read becomes topBackground.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        topPoints.writeToParcel(dest, flags)
        bottomPoints.writeToParcel(dest, flags)
        topBackground.writeToParcel(dest, flags)
        bottomBackground.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndicatorCloud> = object : Parcelable.Creator<IndicatorCloud> {
            // readString()!! throws if a null string was written for id or name.
            override fun createFromParcel(parcel: Parcel): IndicatorCloud = IndicatorCloud(
                parcel.readString()!!,
                parcel.readString()!!,
                IndicatorPoints.CREATOR.createFromParcel(parcel),
                IndicatorPoints.CREATOR.createFromParcel(parcel),
                FillDesc.CREATOR.createFromParcel(parcel),
                FillDesc.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<IndicatorCloud?> = arrayOfNulls(size)
        }
    }
}
