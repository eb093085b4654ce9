/*
 * Holds a list of summary strings that Moshi reads from JSON and Android passes in a Parcel. The
 * list is written with writeStringList and read back with createStringArrayList.
 */
package com.zalveria.android.feature.promo.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PromoSummary(
    val items: List<String>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a length followed by each string, which is the layout createStringArrayList
        // expects.
        dest.writeStringList(items)
    }

    class SummaryCreator : Parcelable.Creator<PromoSummary> {
        /**
         * The cast turns the platform's nullable ArrayList result into the non-null List that the
         * constructor takes.
         */
        override fun createFromParcel(parcel: Parcel) = PromoSummary(
            parcel.createStringArrayList() as List<String>
        )

        override fun newArray(size: Int) = arrayOfNulls<PromoSummary>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoSummary> = SummaryCreator()
    }
}
