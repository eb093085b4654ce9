/*
 * One topic entry; every field is nullable, so missing JSON keys decode to null.
 */
package com.zalveria.android.feature.notification.topic.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationTopicDto(
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val enabled: Boolean?
)
