package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so an empty JSON object decodes with every property null.
 */
@JsonClass(generateAdapter = true)
public data class RewardsConfigModel(
    val enabled: Boolean?,
    val excludeRewards: List<Any>?,
    val ui: List<Ui>?,
) {
    /**
     * Config entry for one reward UI item. events has Any keys and values, so its contents are not
     * type-checked when decoded.
     */
    @JsonClass(generateAdapter = true)
    public data class Ui(
        val id: String?,
        val enabled: Boolean?,
        val exchangeSpecific: Boolean?,
        val eventId: String?,
        val events: Map<Any, Any>?,
    )
}
