package com.zalveria.android.feature.notification.inapp

import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.help.data.model.ContentDto
import unnamed.ScheduleCondition

/**
 * In-App notification attributes
 *
 * @param key The key of the In-App notification
 * @param subject The subject of the In-App notification
 * @param title The title of In-App notification
 * @param body The body content of the In-App notification
 */
@JsonClass(generateAdapter = true)
data class InAppNotificationContent(
    val key: String,
    val subject: ScheduleCondition,
    val title: String,
    val body: String,
) : ContentDto.AttributesDto()
