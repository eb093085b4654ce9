/*
 * Maps each chart trade point shape to a drawable resource and makes the shape Parcelable. Only
 * the constant's name is written to the parcel, and the creator turns it back with valueOf.
 * Writing and reading must therefore use the same name format.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.zalveria.android.R

enum class ChartTradePointType(@DrawableRes val drawableRes: Int) : Parcelable {
    Triangle(R.drawable.trade_point_type_triangle),
    Cross(R.drawable.trade_point_type_cross),
    Diamond(R.drawable.trade_point_type_diamond),
    Circle(R.drawable.trade_point_type_circle);

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    class ParcelCreator : Parcelable.Creator<ChartTradePointType> {
        /**
         * valueOf throws if the stored name matches no constant, and a null string fails at the
         * non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): ChartTradePointType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ChartTradePointType?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's parcel unmarshalling looks
         * up by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChartTradePointType> = ParcelCreator()
    }
}
