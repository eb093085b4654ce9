/*
 * Parcelable colour plus an alpha percentage. writeToParcel writes the Color through its own
 * writeToParcel and then writes the alpha as an int. createFromParcel reads the Color through
 * parcelize's parcelableCreator and then reads the int. The two methods must keep the same order.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.model.enums.Color
import kotlinx.parcelize.parcelableCreator

data class FillStyle(
    val color: Color,
    val alphaPercent: Int,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FillStyle> = object : Parcelable.Creator<FillStyle> {
            override fun createFromParcel(parcel: Parcel): FillStyle = FillStyle(parcelableCreator<Color>().createFromParcel(parcel), parcel.readInt())

            override fun newArray(size: Int): Array<FillStyle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        color.writeToParcel(dest, flags)
        dest.writeInt(alphaPercent)
    }
}
