/*
 * Reads and writes NotificationTopic as a JSON object through Moshi. fromJson fills one nullable
 * local per known key and discards unknown keys with their values. It then checks the required
 * fields and constructs the topic. toJson emits id, title, subtitle and enabled in that order. One
 * String adapter serves both id and title, subtitle uses a nullable String adapter, and enabled
 * uses the primitive boolean adapter.
 */
package com.zalveria.android.feature.notification.topic.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NotificationTopicJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationTopic>() {
  /**
   * Positions 0 to 3 here are the case labels in fromJson, so reordering this list without
   * changing those labels would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle",
      "enabled")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val subtitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "subtitle")

  private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  public override fun toString(): String = "GeneratedJsonAdapter(NotificationTopic)"

  public override fun fromJson(reader: JsonReader): NotificationTopic {
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // title is also a required String, so it reuses idAdapter and rejects an explicit null
        // just as id does.
        1 -> title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> subtitle = subtitleAdapter.fromJson(reader)
        3 -> enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are found only here, after the whole object is read. For example,
    // {"id":"a","title":"b"} fails on enabled, while an absent or null subtitle simply stays null.
    return NotificationTopic(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationTopic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("title")
    idAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value_.subtitle)
    writer.name("enabled")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
