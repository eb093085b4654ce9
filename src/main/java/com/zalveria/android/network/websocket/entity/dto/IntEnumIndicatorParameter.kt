package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import unnamed.BuilderHelpers
import unnamed.HashHelpers
import unnamed.IndexedParcelCreator
import unnamed.StringHelpers
import unnamed.ValueUtils

/**
 * The list values holds the allowed choices. Nothing here checks that value or defaultValue is
 * among them.
 */
class IntEnumIndicatorParameter(
    id: String,
    private val name: String,
    private val defaultValue: Int,
    value: Int,
    private val values: List<Int>
) : IndicatorParameter<Int>(id, defaultValue, value) {

    override val id = id
    override val value = value

    /**
     * All five fields take part, so two parameters that differ only in their allowed list are not
     * equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is IntEnumIndicatorParameter -> false
        id != other.id -> false
        name != other.name -> false
        defaultValue != other.defaultValue -> false
        value != other.value -> false
        values != other.values -> false
        else -> true
    }

    /**
     * This combines the same fields as equals, using multiplier 31 at each step, so equal objects
     * hash alike.
     */
    override fun hashCode() = ((HashHelpers.hashString(id.hashCode() * 31, 31, name) + defaultValue) * 31 + value) * 31 + values.hashCode()

    override fun toString(): String {
        val builder = StringHelpers.concatFiveStrings("IntEnumIndicatorParameter(id=", id, ", name=", name, ", defaultValue=")
        BuilderHelpers.appendIntPair(defaultValue, value, ", value=", ", values=", builder)
        return ValueUtils.appendAndFinish(")", values, builder)
    }

    override fun describeContents() = 0

    /**
     * The field order here defines the parcel layout, which CREATOR has to read back in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(defaultValue)
        parcel.writeInt(value)

        // writes the list size first, then each element
        val iterator = ValueUtils.writeSizeAndIterate(parcel, values)
        // The elements are boxed Ints read through the helper's iterator, so each is unboxed
        // before it is written.
        while (iterator.hasNext()) {
            (iterator.next() as Number).toInt().also { value ->
                parcel.writeInt(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntEnumIndicatorParameter> = IndexedParcelCreator(3)
    }
}
