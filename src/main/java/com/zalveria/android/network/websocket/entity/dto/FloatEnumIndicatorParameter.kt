package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import unnamed.ModelParcelCreator
import unnamed.createStringArray

class FloatEnumIndicatorParameter(
    override val id: String,
    val name: String,
    override val defaultValue: Float,
    override val value: Float,
    val values: List<Float>
) : IndicatorParameter<Float>(id, defaultValue, value) {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FloatEnumIndicatorParameter) return false
        if (id != other.id) return false
        if (name != other.name) return false
        // Floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with Float.hashCode.
        if (defaultValue.compareTo(other.defaultValue) != 0) return false
        if (value.compareTo(other.value) != 0) return false
        if (values != other.values) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash folds each field in with factor 31 in declaration order, so reordering fields
        // changes the hash values.
        var result = ((id.hashCode() * 31) + name.hashCode()) * 31
        result = (result + java.lang.Float.hashCode(defaultValue)) * 31
        result = (result + java.lang.Float.hashCode(value)) * 31
        return result + values.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder("FloatEnumIndicatorParameter(id=")
        sb.append(id)
        sb.append(", name=")
        sb.append(name)
        sb.append(", defaultValue=")
        sb.append(defaultValue)
        sb.append(", value=")
        sb.append(value)
        sb.append(", values=")
        sb.append(values)
        sb.append(")")
        return sb.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeFloat(defaultValue)
        dest.writeFloat(value)
        // Each list element is written as a float after createStringArray runs; a reading side
        // must mirror this exact field order.
        createStringArray(dest, values).forEach { dest.writeFloat((it as Number).toFloat()) }
    }

    companion object {
        /**
         * The number passed to ModelParcelCreator must match this class's place in its decoding
         * scheme.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FloatEnumIndicatorParameter> = ModelParcelCreator(20)
    }
}
