/*
 * Rebuilds a PromoSummary from a parcel holding a string list of items, then the header and footer
 * strings, read in that order.
 */
package com.zalveria.android.feature.promo.data.entity

import android.os.Parcel
import android.os.Parcelable

class PromoSummaryCreator : Parcelable.Creator<PromoContent.PromoBody.PromoSummary> {
    override fun createFromParcel(source: Parcel) = PromoContent.PromoBody.PromoSummary(items = source.createStringArrayList(),
        header = source.readString(), footer = source.readString())

    override fun newArray(size: Int): Array<PromoContent.PromoBody.PromoSummary?> = arrayOfNulls(size)
}
