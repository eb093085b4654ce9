package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import unnamed.ModelParcelCreator

class FloatIndicatorParameter(
    override val id: String,
    val name: String,
    override val defaultValue: Float,
    override val value: Float,
    val minValue: Float,
    val maxValue: Float
) : IndicatorParameter<Float>(id, defaultValue, value) {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FloatIndicatorParameter) return false
        if (id != other.id) return false
        if (name != other.name) return false
        // compareTo is used here rather than ==, so NaN compares equal to NaN and 0.0 is distinct
        // from -0.0.
        if (defaultValue.compareTo(other.defaultValue) != 0) return false
        if (value.compareTo(other.value) != 0) return false
        if (minValue.compareTo(other.minValue) != 0) return false
        // Range bounds count toward equality, so two parameters with the same value but different
        // limits are not equal.
        return maxValue.compareTo(other.maxValue) == 0
    }

    override fun hashCode(): Int {
        var result = ((id.hashCode() * 31) + name.hashCode()) * 31
        result = (result + java.lang.Float.hashCode(defaultValue)) * 31
        result = (result + java.lang.Float.hashCode(value)) * 31
        result = (result + java.lang.Float.hashCode(minValue)) * 31
        return result + java.lang.Float.hashCode(maxValue)
    }

    override fun toString(): String {
        val sb = StringBuilder("FloatIndicatorParameter(id=")
        sb.append(id)
        sb.append(", name=")
        sb.append(name)
        sb.append(", defaultValue=")
        sb.append(defaultValue)
        sb.append(", value=")
        sb.append(value)
        sb.append(", minValue=")
        sb.append(minValue)
        sb.append(", maxValue=")
        sb.append(maxValue)
        sb.append(")")
        return sb.toString()
    }

    /**
     * The fields are written in a fixed order of id, name, default, value, min and max, and the
     * reading side must consume them in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeFloat(defaultValue)
        dest.writeFloat(value)
        dest.writeFloat(minValue)
        dest.writeFloat(maxValue)
    }

    companion object {
        /**
         * This creator index (21) must stay distinct from the one used by
         * FloatEnumIndicatorParameter (20).
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FloatIndicatorParameter> = ModelParcelCreator(21)
    }
}
