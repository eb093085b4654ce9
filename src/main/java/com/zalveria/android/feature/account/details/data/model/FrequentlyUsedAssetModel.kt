/*
 * A Moshi-serializable record of an asset and its usage count; equality and hashing use only
 * asset, so entries that differ only in usageCount count as duplicates in sets and maps.
 */
package com.zalveria.android.feature.account.details.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FrequentlyUsedAssetModel(
    val asset: String,
    val usageCount: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FrequentlyUsedAssetModel

        if (asset != other.asset) return false

        return true
    }

    override fun hashCode(): Int {
        return asset.hashCode()
    }
}
