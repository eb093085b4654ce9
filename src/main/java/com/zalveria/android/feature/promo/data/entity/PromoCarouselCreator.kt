/*
 * Rebuilds a PromoCarousel from a parcel by reading an item count, then that many items through
 * the item creator, in order.
 */
package com.zalveria.android.feature.promo.data.entity

import android.os.Parcel
import android.os.Parcelable

class PromoCarouselCreator : Parcelable.Creator<PromoContent.PromoBody.PromoCarousel> {
    override fun createFromParcel(source: Parcel) = PromoContent.PromoBody.PromoCarousel(
        items = MutableList(source.readInt()) {
            PromoContent.PromoBody.PromoCarouselItem.CREATOR.createFromParcel(source)
        }
    )

    override fun newArray(size: Int): Array<PromoContent.PromoBody.PromoCarousel?> = arrayOfNulls(size)
}
