/*
 * Reads and writes IndicatorGroupDto with Moshi by scanning the object's keys and matching "id"
 * and "name" by index. Unknown keys are skipped, and absent keys leave their property null.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class IndicatorGroupDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IndicatorGroupDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", 
      "name")

  /**
   * This single String? adapter handles both "id" and "name", despite its name.
   */
  private val groupIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
      emptySet(), "groupId")

  public override fun fromJson(reader: JsonReader): IndicatorGroupDto? {
    var groupId: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          groupId = this.groupIdAdapter.fromJson(reader)
        }
        1 -> {
          // Index 1 is "name" because of its position in options; the value goes through the same
          // String adapter.
          name = this.groupIdAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"A"} yields groupId = null and name = "A". No key is required.
    return IndicatorGroupDto(
        groupId = groupId,
        name = name
    )
  }

  /**
   * Throws on null input. Both names are always written, with null handling left to the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: IndicatorGroupDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.groupIdAdapter.toJson(writer, value_.groupId)
    writer.name("name")
    this.groupIdAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("IndicatorGroupDto").append(')') }
}
