/*
 * Parcelable holder that pairs a promo's content and config with an isQueued flag; equality,
 * hashing and text are built by hand from all three fields, as a data class would do.
 */
package com.zalveria.android.feature.promo.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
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

    /**
     * Standard 31-multiplier fold over content, config and isQueued, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + isQueued.hashCode()
        return result
    }
}
