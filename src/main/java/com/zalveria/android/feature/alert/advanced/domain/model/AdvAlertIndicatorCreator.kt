/*
 * Restores an indicator operand from a Parcel: two required names, the size-prefixed parameter and
 * component lists, a single value component, an alertable flag and the formatted value text.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponent
import com.zalveria.android.network.websocket.entity.dto.NullableIndicatorParameter

/**
 * Parameters and components are parcelables, each list prefixed by its size.
 */
class AdvAlertIndicatorCreator : Parcelable.Creator<AdvAlertOperand.Indicator> {

    override fun createFromParcel(
        parcel: Parcel
    ): AdvAlertOperand.Indicator {
        // Each !! turns a null string or element into a NullPointerException instead of a partly
        // filled indicator.
        val shortName = parcel.readString()!!
        val fullName = parcel.readString()!!
        val parametersSize = parcel.readInt()
        val parameters = ArrayList<NullableIndicatorParameter<*>>(parametersSize)
        repeat(parametersSize) {
            // readParcelable reads a type header per element, so any parameter subtype the loader
            // resolves comes back.
            parameters.add(parcel.readParcelable<NullableIndicatorParameter<*>>(AdvAlertOperand.Indicator::class.java.classLoader)!!)
        }
        val componentsSize = parcel.readInt()
        val components = ArrayList<IndicatorComponent>(componentsSize)
        repeat(componentsSize) {
            components.add(parcel.readParcelable<IndicatorComponent>(AdvAlertOperand.Indicator::class.java.classLoader)!!)
        }
        // The value is one more polymorphic component read after the list, with no size or null
        // marker before it.
        val value = parcel.readParcelable<IndicatorComponent>(AdvAlertOperand.Indicator::class.java.classLoader)!!
        val isAlertable = parcel.readInt() != 0
        val formattedValue = parcel.readString()!!
        return AdvAlertOperand.Indicator(shortName, fullName, parameters, components, value, isAlertable, formattedValue)
    }

    override fun newArray(
        parcels: Int
    ): Array<AdvAlertOperand.Indicator?> {
        return arrayOfNulls(parcels)
    }
}
