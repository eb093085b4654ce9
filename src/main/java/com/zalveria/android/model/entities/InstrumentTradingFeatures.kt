/*
 * Holds which trading features an instrument supports, as four flags plus the raw feature keys,
 * and carries them between Android components as a Parcelable. The list constructor derives the
 * flags from keys, and writeToParcel and Creator must use the same field order.
 */
package com.zalveria.android.model.entities

import android.os.Parcel
import android.os.Parcelable

data class InstrumentTradingFeatures(
    val hasOrders: Boolean = false,
    val hasTrades: Boolean = false,
    val hasPositions: Boolean = false,
    val hasFundings: Boolean = false,
    val raw: List<String> = emptyList(),
) : Parcelable {
    /**
     * Each flag is true only when the list holds that feature's key. A null list gives all flags
     * false and an empty raw list, and hasFundings is always false here.
     */
    constructor(features: List<String>?) : this(
        hasOrders = features?.contains(TradingFeature.GetOrdersInst.key) == true,
        hasTrades = features?.contains(TradingFeature.GetTradesInst.key) == true,
        hasPositions = features?.contains(TradingFeature.GetPositionsInst.key) == true,
        hasFundings = false,
        raw = features ?: listOf()
    )

    override fun describeContents(): Int = 0

    /**
     * The order is four ints, then the string list, and createFromParcel reads them back in this
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(if (hasOrders) 1 else 0)
        writeInt(if (hasTrades) 1 else 0)
        writeInt(if (hasPositions) 1 else 0)
        writeInt(if (hasFundings) 1 else 0)

        writeStringList(raw)
    }

    companion object {
        val NO_FEATURES = InstrumentTradingFeatures()

        @JvmField
        val CREATOR: Parcelable.Creator<InstrumentTradingFeatures> = Creator()
    }

    class Creator : Parcelable.Creator<InstrumentTradingFeatures> {
        override fun newArray(size: Int): Array<InstrumentTradingFeatures?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): InstrumentTradingFeatures = parcel.run {
            InstrumentTradingFeatures(
                hasOrders = readInt() != 0,
                hasTrades = readInt() != 0,
                hasPositions = readInt() != 0,
                hasFundings = readInt() != 0,
                raw = createStringArrayList()!!,
            )
        }
    }
}
