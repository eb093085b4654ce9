/*
 * Rebuilds PromoContent from a parcel holding five strings and a nested PromoBody, all read in one
 * fixed order.
 */
package com.zalveria.android.feature.promo.data.entity

import android.os.Parcel
import android.os.Parcelable

class PromoContentCreator : Parcelable.Creator<PromoContent> {
    override fun createFromParcel(source: Parcel) = PromoContent(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<PromoContent.PromoBody>(PromoContent::class.java.classLoader),
        source.readString(),
        source.readString()
    )

    override fun newArray(size: Int): Array<PromoContent?> = arrayOfNulls(size)
}
