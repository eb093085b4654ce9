/*
 * Holds one carousel entry: an optional image URL, a title and a text. Moshi reads it from JSON
 * and Android passes it in a Parcel. Only the three constructor values are parceled, and the
 * platform URL is derived again whenever an instance is built.
 */
package com.zalveria.android.feature.promo.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalveria.android.util.toPlatformUrl
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PromoCarouselItem(
    val imageUrl: String?,
    val title: String,
    val text: String
) : Parcelable {

    /**
     * This is computed at construction from imageUrl and stays null when imageUrl is null. It is
     * not a constructor property, so it is not parceled and does not take part in equals.
     */
    val platformImageUrl: String? = imageUrl?.toPlatformUrl()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(text)
    }

    class ItemCreator : Parcelable.Creator<PromoCarouselItem> {
        /**
         * Reads the values in the order writeToParcel wrote them, and asserts that title and text
         * are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = PromoCarouselItem(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<PromoCarouselItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoCarouselItem> = ItemCreator()
    }
}
