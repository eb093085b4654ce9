package com.zalveria.android.feature.promo.data.entity

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelCreator2

/**
 * Parcel layout is content, then config, then isQueued as an int; the creator must read in that
 * same order.
 */
class PromoModel(
    val content: PromoContent,
    val config: PromoConfig,
    val isQueued: Boolean,
) : Parcelable {

    override fun toString(): String {
        return "PromoModel(content=$content, config=$config, isQueued=$isQueued)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoModel) return false
        if (content != other.content) return false
        if (config != other.config) return false
        return isQueued == other.isQueued
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + isQueued.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.content.writeToParcel(dest, flags)
        this.config.writeToParcel(dest, flags)
        // Booleans are written as 1 or 0 ints.
        dest.writeInt(if (this.isQueued) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoModel> = ParcelCreator2(20)
    }
}
