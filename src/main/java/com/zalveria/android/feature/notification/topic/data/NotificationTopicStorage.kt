/*
 * Keeps the latest NotificationTopicsModel in a string preference as JSON, converting through a
 * Moshi adapter on every read and write so callers only handle the typed model.
 */
package com.zalveria.android.feature.notification.topic.data

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.notification.topic.domain.NotificationTopicsModel
import unnamed.BaseChartSettings
import unnamed.StringPreference

internal class NotificationTopicStorage(
  context: Context,
  moshi: Moshi,
) : BaseChartSettings(context) {

  private val topicsAdapter: JsonAdapter<NotificationTopicsModel> =
    moshi.adapter(NotificationTopicsModel::class.java)

  /**
   * Raw stored JSON that backs the topics property.
   */
  var topicsJson: String? by StringPreference()

  /**
   * The last topics model loaded from the server; null when nothing has been stored yet.
   */
  var topics: NotificationTopicsModel?
    get() = topicsJson?.let(topicsAdapter::fromJson)
    set(value) {
      // Assigning null passes null to topicsJson instead of serializing anything.
      topicsJson = value?.let(topicsAdapter::toJson)
    }
}
