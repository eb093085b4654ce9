package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import unnamed.BuilderHelpers
import unnamed.HashHelpers
import unnamed.IndexedParcelCreator
import unnamed.MiscUtils
import unnamed.StringHelpers

/**
 * Nothing here checks that minValue and maxValue are ordered or that value lies between them.
 */
class IntIndicatorParameter(
    id: String,
    private val name: String,
    private val defaultValue: Int,
    value: Int,
    private val minValue: Int,
    private val maxValue: Int
) : IndicatorParameter<Int>(id, defaultValue, value) {

    override val id: String = id
    override val value: Int = value

    /**
     * The bounds are part of equality, so the same value under different limits is not equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is IntIndicatorParameter -> false
        id != other.id -> false
        name != other.name -> false
        defaultValue != other.defaultValue -> false
        value != other.value -> false
        minValue != other.minValue -> false
        maxValue != other.maxValue -> false
        else -> true
    }

    /**
     * This uses the same fields, in the same order, as equals.
     */
    override fun hashCode() = (((HashHelpers.hashString(id.hashCode() * 31, 31, name) + defaultValue) * 31 + value) * 31 + minValue) * 31 + maxValue

    override fun toString(): String {
        val builder = StringHelpers.concatFiveStrings("IntIndicatorParameter(id=", id, ", name=", name, ", defaultValue=")
        BuilderHelpers.appendIntPair(defaultValue, value, ", value=", ", minValue=", builder)
        return MiscUtils.appendIntPairAndFinish(minValue, maxValue, ", maxValue=", ")", builder)
    }

    override fun describeContents(): Int = 0

    /**
     * This fixed order of four ints after two strings is the parcel layout the creator must read
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(defaultValue)
        parcel.writeInt(value)
        parcel.writeInt(minValue)
        parcel.writeInt(maxValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntIndicatorParameter> = IndexedParcelCreator(4)
    }
}
