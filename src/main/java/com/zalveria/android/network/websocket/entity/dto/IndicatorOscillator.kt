/*
 * Holds one oscillator-style indicator component and moves it across Android Parcels and into its
 * DTO. writeToParcel and CREATOR must handle fields in the same order: id, name, the flag, the
 * enum name, then the up and down FillDesc values.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import unnamed.OscillatorType
import unnamed.toFillDescDto

data class IndicatorOscillator(
    override val id: String,
    override val name: String,
    val isAbsoluteValue: Boolean,
    val fillType: OscillatorType,
    val upBackground: FillDesc,
    val downBackground: FillDesc,
) : IndicatorComponent(), Parcelable {

    override val isCompound: Boolean
        get() = isAbsoluteValue

    override val attributes: Set<String>
        get() = setOf(id)

    /**
     * name is not passed on, so the DTO always gets null for it, while both backgrounds go through
     * toFillDescDto.
     */
    override fun toDto(): IndicatorComponentDto = IndicatorOscillatorDto(
        id = id,
        name = null,
        isAbsoluteValue = isAbsoluteValue,
        fillType = fillType,
        upBackground = upBackground.toFillDescDto(),
        downBackground = downBackground.toFillDescDto(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Stored as 1 or 0 and read back with any non-zero value meaning true.
        parcel.writeInt(if (isAbsoluteValue) 1 else 0)
        parcel.writeString(fillType.name)
        upBackground.writeToParcel(parcel, flags)
        downBackground.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndicatorOscillator> = object : Parcelable.Creator<IndicatorOscillator> {
            // Reading throws if a stored string is null or if the enum name is not an
            // OscillatorType constant.
            override fun createFromParcel(parcel: Parcel): IndicatorOscillator = IndicatorOscillator(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                OscillatorType.valueOf(parcel.readString()!!),
                FillDesc.CREATOR.createFromParcel(parcel),
                FillDesc.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<IndicatorOscillator?> = arrayOfNulls(size)
        }
    }
}
