/*
 * Turns a list of feature keys into flags for which trading calls are available, keeps the list
 * itself in raw, and lets the result travel in an Android Parcel. writeToParcel stores the nine
 * flags as ints and then the list, and Creator reads them back in that same order, so both sides
 * must change together.
 */
package com.zalveria.android.model.entities

import android.os.Parcel
import android.os.Parcelable

data class TradingFeatures(
    val getBalance: Boolean = false,
    val placeOrder: Boolean = false,
    val cancelOrder: Boolean = false,
    val getAllOrders: Boolean = false,
    val getInstOrders: Boolean = false,
    val getAllTrades: Boolean = false,
    val getInstTrades: Boolean = false,
    val getAllPositions: Boolean = false,
    val getInstPositions: Boolean = false,
    val raw: List<String> = emptyList(),
) : Parcelable {
    /**
     * Each flag is set by exact membership of its FeaturesDtoConstants key, so duplicate keys
     * change nothing and an empty list gives all flags false with raw empty.
     */
    constructor(features: List<String>) : this(
        features.contains(FeaturesDtoConstants.GetBalance.key),
        features.contains(FeaturesDtoConstants.PlaceOrder.key),
        features.contains(FeaturesDtoConstants.CancelOrder.key),
        features.contains(FeaturesDtoConstants.GetOrdersAll.key),
        features.contains(FeaturesDtoConstants.GetOrdersInst.key),
        features.contains(FeaturesDtoConstants.GetTradesAll.key),
        features.contains(FeaturesDtoConstants.GetTradesInst.key),
        features.contains(FeaturesDtoConstants.GetPositionsAll.key),
        features.contains(FeaturesDtoConstants.GetPositionsInst.key),
        features,
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Booleans are written as 1 or 0 ints, in the same order that createFromParcel reads them.
        parcel.writeInt(if (getBalance) 1 else 0)
        parcel.writeInt(if (placeOrder) 1 else 0)
        parcel.writeInt(if (cancelOrder) 1 else 0)
        parcel.writeInt(if (getAllOrders) 1 else 0)
        parcel.writeInt(if (getInstOrders) 1 else 0)
        parcel.writeInt(if (getAllTrades) 1 else 0)
        parcel.writeInt(if (getInstTrades) 1 else 0)
        parcel.writeInt(if (getAllPositions) 1 else 0)
        parcel.writeInt(if (getInstPositions) 1 else 0)
        parcel.writeStringList(raw)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TradingFeatures> {
        override fun createFromParcel(parcel: Parcel): TradingFeatures {
            // Any nonzero int reads back as true, and the arguments follow the write order, ending
            // with the string list.
            return TradingFeatures(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
            )
        }

        override fun newArray(size: Int): Array<TradingFeatures?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradingFeatures> = Creator()
    }
}
