/*
 * Holds a list of carousel items that Moshi can read from JSON and Android can pass in a Parcel.
 * The list is written as a count followed by each item, and the creator reads them back in that
 * same order.
 */
package com.zalveria.android.feature.promo.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PromoCarousel(
    val items: List<PromoCarouselItem>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come first so createFromParcel knows how many items to read back.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    class CarouselCreator : Parcelable.Creator<PromoCarousel> {
        override fun createFromParcel(parcel: Parcel): PromoCarousel {
            val size = parcel.readInt()
            val items = ArrayList<PromoCarouselItem>(size)
            // Delegates to the item creator, so it depends on PromoCarouselItem reading exactly
            // what its writeToParcel wrote.
            repeat(size) { items.add(PromoCarouselItem.CREATOR.createFromParcel(parcel)) }
            return PromoCarousel(items)
        }

        override fun newArray(size: Int) = arrayOfNulls<PromoCarousel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoCarousel> = CarouselCreator()
    }
}
