/*
 * Reads and writes NotificationTopicsModel, a required flag plus a list of topics, with Moshi.
 * fromJson gathers both keys in any order and skips unknown keys. It then builds the model, which
 * fails if either key is absent or null. toJson writes enabled first and then topics. Each element
 * of the list is read and written through the adapter Moshi supplies for NotificationTopic, so an
 * invalid topic fails the whole model.
 */
package com.zalveria.android.feature.notification.topic.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NotificationTopicsModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationTopicsModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "topics")

  private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  /**
   * A parameterized List<NotificationTopic> type is built here so that Moshi returns a collection
   * adapter; a plain List class would lose the element type. An empty array [] gives an empty
   * list, which is accepted.
   */
  private val topicsAdapter: JsonAdapter<List<NotificationTopic>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationTopic::class.java),
      emptySet(), "topics")

  public override fun toString(): String = "GeneratedJsonAdapter(NotificationTopicsModel)"

  public override fun fromJson(reader: JsonReader): NotificationTopicsModel {
    var enabled: Boolean? = null
    var topics: List<NotificationTopic>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        1 -> topics = topicsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topics", "topics",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"enabled":true} throws missingProperty for topics, while
    // {"enabled":true,"topics":[]} yields a model with no topics.
    return NotificationTopicsModel(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        topics = topics ?: throw Util.missingProperty("topics", "topics", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationTopicsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.name("topics")
    topicsAdapter.toJson(writer, value_.topics)
    writer.endObject()
  }
}
