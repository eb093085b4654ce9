package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable

import unnamed.ParcelCreator2

data class NullableIntIndicatorParameter(
    override val id: String,
    override val name: String,
    override val defaultValue: Int,
    override val value: Int?,
    val minValue: Int,
    val maxValue: Int
) : NullableIndicatorParameter<Int>(id, defaultValue, value) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NullableIntIndicatorParameter> = ParcelCreator2(12)
    }

    /**
     * Fields are written in a fixed order, with the nullable value behind a presence marker, then
     * the bounds; reading must follow the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(defaultValue)
        val value = value
        // A null value is written as a single 0 marker, otherwise a 1 marker followed by the value
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value)
        }
        dest.writeInt(minValue)
        dest.writeInt(maxValue)
    }

    override fun describeContents() = 0
}
