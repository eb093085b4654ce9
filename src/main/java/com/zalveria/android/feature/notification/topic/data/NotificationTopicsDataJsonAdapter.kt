/*
 * Converts NotificationTopicsData to and from a JSON object with an enabled flag and a topics
 * array. The array goes to a Moshi list adapter built for List<NotificationTopicDto>, which passes
 * each element to whatever adapter Moshi resolves for NotificationTopicDto. Both keys are optional
 * when reading and stay null when missing. Both are always written, as JSON null when unset.
 */
package com.zalveria.android.feature.notification.topic.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class NotificationTopicsDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationTopicsData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "topics")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "enabled")

  /**
   * The parameterized type keeps the element type, so elements are read as NotificationTopicDto
   * and not as untyped maps.
   */
  private val nullableListOfNotificationTopicDtoAdapter: JsonAdapter<List<NotificationTopicDto>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, NotificationTopicDto::class.java), emptySet(), "topics")

  override fun toJson(writer: JsonWriter, value: NotificationTopicsData?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value.enabled)
    writer.name("topics")
    nullableListOfNotificationTopicDtoAdapter.toJson(writer, value.topics)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): NotificationTopicsData {
    reader.beginObject()
    var enabled: Boolean? = null
    var topics: List<NotificationTopicDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabled = nullableBooleanAdapter.fromJson(reader)
        // An explicit JSON null gives a null list, while an empty array gives an empty list.
        1 -> topics = nullableListOfNotificationTopicDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationTopicsData(
        enabled = enabled,
        topics = topics
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationTopicsData)"
}
