/*
 * Converts NotificationTopicDto to and from a JSON object with the keys id, title, subtitle and
 * enabled, each of which may be null or missing. Writing emits all four names in a fixed order,
 * reusing one nullable string adapter for the three text fields and a nullable boolean adapter for
 * the flag. Reading walks the object's names once against a prebuilt options table and leaves any
 * field that never appears as null.
 */
package com.zalveria.android.feature.notification.topic.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class NotificationTopicDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationTopicDto>() {

  /**
   * The index order here must match the when branches in fromJson (0 id, 1 title, 2 subtitle, 3
   * enabled); reordering only one side would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle", "enabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "enabled")

  override fun toJson(writer: JsonWriter, value: NotificationTopicDto?) {
    // A null DTO is rejected rather than written as JSON null.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): NotificationTopicDto {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var enabled: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> subtitle = nullableStringAdapter.fromJson(reader)
        3 -> enabled = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra server fields don't stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} gives a DTO with all four fields null instead of
    // throwing.
    return NotificationTopicDto(
        id = id,
        title = title,
        subtitle = subtitle,
        enabled = enabled
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationTopicDto)"
}
