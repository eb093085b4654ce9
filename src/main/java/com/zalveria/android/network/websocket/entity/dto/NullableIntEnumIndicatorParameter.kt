package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable

import unnamed.ParcelCreator2

data class NullableIntEnumIndicatorParameter(
    override val id: String,
    override val name: String,
    override val defaultValue: Int,
    override val value: Int?,
    val values: List<Int>
) : NullableIndicatorParameter<Int>(id, defaultValue, value) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NullableIntEnumIndicatorParameter> = ParcelCreator2(11)
    }

    /**
     * Field order here is the wire format; whatever reads the parcel back must read id, name,
     * default, marker, optional value, count, then items in this same order.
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
        // The list is prefixed by its size so the reader knows how many ints follow; an empty list
        // writes just a 0.
        dest.writeInt(values.size)
        for (item in values) {
            dest.writeInt(item)
        }
    }

    override fun describeContents() = 0
}
