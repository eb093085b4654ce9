/*
 * Holds a required enabled flag and the required list of topic records.
 */
package com.zalveria.android.feature.notification.topic.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationTopicsModel(
    val enabled: Boolean,
    val topics: List<NotificationTopic>,
)
