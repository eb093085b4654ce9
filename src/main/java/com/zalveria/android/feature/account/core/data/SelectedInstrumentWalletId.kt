/*
 * Pairs a selected id with a set of ids. Equality and hashing ignore selected, so ("a", {x})
 * equals ("b", {x}), and a Set keeps only one of them.
 */
package com.zalveria.android.feature.account.core.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedInstrumentWalletId(
    val selected: String,
    val ids: Set<String>
) {

    // Only the ids take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SelectedInstrumentWalletId

        if (ids != other.ids) return false

        return true
    }

    /**
     * Hashes ids alone to stay consistent with equals.
     */
    override fun hashCode(): Int = ids.hashCode()

    override fun toString(): String = "SelectedInstrumentWalletId(ids=$ids, selected=$selected)"
}
