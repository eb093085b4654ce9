/*
 * Moshi's generated adapters turn a promotional event JSON payload into PromoEventDto. The payload
 * holds a list of RewardCondition entries, and each entry may hold one ActionLink. Every property
 * is nullable, so a missing or null key becomes null and does not cause a decode failure. @Keep
 * stops shrinking from removing or renaming these classes.
 */
package com.zalveria.android.feature.reward.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import unnamed.PromoClaimStatus
import unnamed.PromoEventStatus
import unnamed.RewardConditionStatus

@JsonClass(generateAdapter = true)
@Keep
data class PromoEventDto(
    @Json(name = "id") val id: String?,
    @Json(name = "humanReadableId") val humanReadableId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "shortDescription") val shortDescription: String?,
    @Json(name = "startTime") val startTime: Long?,
    @Json(name = "endTime") val endTime: Long?,
    @Json(name = "status") val userStatus: PromoClaimStatus?,
    @Json(name = "eventStatus") val eventStatus: PromoEventStatus?,
    @Json(name = "statusComment") val statusComment: String?,
    @Json(name = "reward") val reward: String?,
    @Json(name = "rewardText") val rewardText: String?,
    @Json(name = "rewardConditions") val rewardConditions: List<RewardCondition>?,
    @Json(name = "iconUrl") val iconUrl: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "helpCenterUrl") val helpCenterUrl: String?,
) {
    /**
     * Each condition has its own userStatus and progress fields, separate from the event's. A null
     * isRepeatable means the key was absent, not false.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class RewardCondition(
        @Json(name = "id") val id: String?,
        @Json(name = "humanReadableId") val humanReadableId: String?,
        @Json(name = "actionLink") val actionLink: ActionLink?,
        @Json(name = "description") val description: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "userStatus") val userStatus: RewardConditionStatus?,
        @Json(name = "userStatusComment") val userStatusComment: String?,
        @Json(name = "progressPercent") val progressPercent: BigDecimal?,
        @Json(name = "progressText") val progressText: String?,
        @Json(name = "isRepeatable") val isRepeatable: Boolean?,
    )

    /**
     * Here the JSON key "humanReadableId" binds to idHumanReadable, unlike the humanReadableId
     * property in the other two classes.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ActionLink(
        @Json(name = "linkTitle") val linkTitle: String?,
        @Json(name = "linkUrl") val linkUrl: String?,
        @Json(name = "humanReadableId") val idHumanReadable: String?,
    )
}
