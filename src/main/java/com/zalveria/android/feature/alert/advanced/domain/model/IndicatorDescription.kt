/*
 * A Parcelable snapshot of an indicator's type, name, parameters, components and price flag.
 * writeToParcel writes these fields, and the nested ParcelCreator rebuilds them in the same order.
 * Unlike AdvAlertOperand.Indicator, the price flag here takes part in equals and hashCode.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponent
import com.zalveria.android.network.websocket.entity.dto.NullableIndicatorParameter
import java.util.ArrayList

class IndicatorDescription(
    val type: String,
    val name: String,
    val params: ArrayList<NullableIndicatorParameter<*>>,
    val components: ArrayList<IndicatorComponent>,
    val isPriceIndicator: Boolean
) : Parcelable {

    /** Reads the layout writeToParcel writes. */
    class ParcelCreator : Parcelable.Creator<IndicatorDescription> {
        /**
         * Each list is read as a count followed by that many Parcelables, loaded with this class's
         * class loader, and a count of zero or less reads nothing. A null string or null element
         * fails at the !! with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): IndicatorDescription {
            val loader = IndicatorDescription::class.java.classLoader
            val type = parcel.readString()!!
            val name = parcel.readString()!!
            val params = ArrayList<NullableIndicatorParameter<*>>()
            repeat(parcel.readInt()) { params += parcel.readParcelable<NullableIndicatorParameter<*>>(loader)!! }
            val components = ArrayList<IndicatorComponent>()
            repeat(parcel.readInt()) { components += parcel.readParcelable<IndicatorComponent>(loader)!! }
            return IndicatorDescription(type, name, params, components, parcel.readInt() != 0)
        }

        /**
         * Used when Parcelable arrays are created, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<IndicatorDescription?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndicatorDescription> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndicatorDescription) return false

        if (type != other.type) return false
        if (name != other.name) return false
        if (params != other.params) return false
        if (components != other.components) return false
        return isPriceIndicator == other.isPriceIndicator
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + components.hashCode()
        result = 31 * result + isPriceIndicator.hashCode()
        return result
    }

    /**
     * Field order: type, name, the params count and items, the components count and items, then
     * isPriceIndicator as 0 or 1. ParcelCreator reads in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(type)
            writeString(name)
            val size = params.size
            writeInt(size)
            repeat(size) {
                writeParcelable(params[it], flags)
            }
            val cSize = components.size
            writeInt(cSize)
            repeat(cSize) {
                writeParcelable(components[it], flags)
            }
            writeInt(if (isPriceIndicator) 1 else 0)
        }
    }

    override fun toString(): String {
        return "IndicatorDescription(type=$type, name=$name, params=$params, components=$components, isPriceIndicator=$isPriceIndicator)"
    }
}
