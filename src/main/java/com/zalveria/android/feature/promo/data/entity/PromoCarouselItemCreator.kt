/*
 * Rebuilds a PromoCarouselItem from three strings read one after another, so the constructor's
 * positional order must match the order they were written.
 */
package com.zalveria.android.feature.promo.data.entity

import android.os.Parcel
import android.os.Parcelable

class PromoCarouselItemCreator : Parcelable.Creator<PromoContent.PromoBody.PromoCarouselItem> {
    override fun createFromParcel(source: Parcel) = PromoContent.PromoBody.PromoCarouselItem(source.readString(),
        source.readString(), source.readString())

    override fun newArray(size: Int): Array<PromoContent.PromoBody.PromoCarouselItem?> = arrayOfNulls(size)
}
