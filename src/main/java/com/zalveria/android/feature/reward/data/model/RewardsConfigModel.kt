/*
 * Holds a rewards configuration of nullable fields, including a list of Ui entries that each carry
 * an id, flags and a string-to-string events map. @JsonClass asks Moshi's code generator to build
 * adapters for both classes.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RewardsConfigModel(
    val enabled: Boolean?,
    val excludeRewards: List<String>?,
    val ui: List<Ui>?,
) {
    /**
     * Config entry for one reward UI item.
     */
    @JsonClass(generateAdapter = true)
    public data class Ui(
        val id: String?,
        val enabled: Boolean?,
        val exchangeSpecific: Boolean?,
        val eventId: String?,
        val events: Map<String, String>?,
    )
}
