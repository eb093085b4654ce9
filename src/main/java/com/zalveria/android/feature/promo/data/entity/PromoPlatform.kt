package com.zalveria.android.feature.promo.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.ParcelCreator2

@JsonClass(generateAdapter = true)
@Keep
data class PromoPlatform(
    val enabled: Boolean,
    val minBuild: Int,
    val maxBuild: Int?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the parcel contract: enabled as 1 or 0, minBuild, then a presence flag
     * for maxBuild.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.enabled) 1 else 0)
        dest.writeInt(this.minBuild)
        val maxBuild = this.maxBuild
        // A null maxBuild writes only the flag 0; a value writes 1 and then the number, for
        // example 1, 250.
        if (maxBuild == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxBuild)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoPlatform> = ParcelCreator2(21)
    }
}
