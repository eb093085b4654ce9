package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import unnamed.ModelParcelCreator

/**
 * Constructor arguments are stored again in this subclass's own properties, which override the
 * base ones.
 */
class EnumIndicatorParameter(
    override val id: String,
    name: String,
    defaultValue: String,
    value: String,
    values: List<String>
) : IndicatorParameter<String>(id, defaultValue, value) {

    val name: String = name

    override val defaultValue: String = defaultValue

    override val value: String = value

    val values: List<String> = values

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Combines the same five fields that equals compares, keeping equal objects' hashes equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + defaultValue.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + values.hashCode()
        return result
    }

    override fun toString(): String {
        return "EnumIndicatorParameter(id=$id, name=$name, defaultValue=$defaultValue, " +
                "value=$value, values=$values)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only EnumIndicatorParameter instances can be equal; other IndicatorParameter types
        // always compare false.
        if (other !is EnumIndicatorParameter) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (defaultValue != other.defaultValue) return false
        if (value != other.value) return false
        if (values != other.values) return false

        return true
    }

    /**
     * Write order is id, name, defaultValue, value, values; any reader of this parcel must use the
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(defaultValue)
        parcel.writeString(value)
        parcel.writeStringList(values)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnumIndicatorParameter> = ModelParcelCreator(16)
    }
}
