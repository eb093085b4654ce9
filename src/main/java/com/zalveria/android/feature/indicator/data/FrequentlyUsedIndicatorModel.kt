/*
 * Moshi JSON record of an indicator type and its usage count; a missing count defaults to 0.
 */
package com.zalveria.android.feature.indicator.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class FrequentlyUsedIndicatorModel(
    val type: String,
    val count: Int = 0
) {
    /**
     * Equality and hashCode use only type, so entries with the same type but counts 3 and 5 are
     * equal and collapse to one in a Set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != FrequentlyUsedIndicatorModel::class.java) return false

        other as FrequentlyUsedIndicatorModel

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }
}
