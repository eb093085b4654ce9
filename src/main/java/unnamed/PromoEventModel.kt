/*
 * Immutable display model of a promo event, holding its identity, event and user claim statuses,
 * texts, images, reward and claim conditions.
 */
package unnamed

import android.text.SpannedString

/**
 * contentHash depends only on id, both status names and each condition's id and status. For
 * example, with no conditions it is (id.hashCode() * 31 + userStatus.name.hashCode()) * 31 +
 * status.name.hashCode(). foldRight mixes in the last condition sorted by status first. Titles,
 * texts and URLs never change the hash.
 */
data class PromoEventModel(
        val id: String,
        val humanReadableId: String?,
        val status: PromoEventStatus,
        val userStatus: PromoClaimStatus,
        val title: String,
        val description: SpannedString?,
        val shortDescription: String?,
        val iconUrl: String?,
        val imageUrl: String?,
        val dateLabel: String?,
        val durationFormatted: String?,
        val reward: String?,
        val rewardText: String?,
        val comment: String?,
        val conditions: List<Condition>,
        val helpCenterUrl: String?,
) {
    // Hash over identity and statuses only, conditions folded from the last sorted one
    fun contentHash(): Int = conditions.sortedBy { it.status }
            .foldRight((id.hashCode() * 31 + userStatus.name.hashCode()) * 31 + status.name.hashCode()) { condition, acc ->
                (acc * 31 + condition.id.hashCode()) * 31 + condition.status.name.hashCode()
            }
}
