/*
 * Topic settings payload with an overall enabled flag and a topic list, both optional.
 */
package com.zalveria.android.feature.notification.topic.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationTopicsData(
  val enabled: Boolean?,
  val topics: List<NotificationTopicDto>?,
)
