/*
 * Immutable record with a required id and title, an optional subtitle and a required enabled flag.
 */
package com.zalveria.android.feature.notification.topic.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationTopic(
    val id: String,
    val title: String,
    val subtitle: String?,
    val enabled: Boolean,
)
