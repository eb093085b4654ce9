/*
 * Reads and writes OrderFormPayloadResponseDto as a JSON object with a composite group and an
 * integer version. fromJson walks the keys, matching each by its index in options and skipping
 * unknown keys. Absent keys stay null, so an empty object yields both properties null. toJson
 * always writes both keys, and a null value becomes JSON null. Only a null DTO passed to toJson
 * throws.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OrderFormPayloadResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderFormPayloadResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("composite", "version")

  /**
   * Delegates to the adapter Moshi holds for OrderFormCompositeDto, which parses the whole nested
   * group.
   */
  private val compositeAdapter: JsonAdapter<OrderFormCompositeDto?> =
      moshi.adapter(OrderFormCompositeDto::class.java, emptySet(), "composite")

  /**
   * Boxed Integer type, so a JSON null reads as null instead of failing.
   */
  private val versionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "version")

  public override fun fromJson(reader: JsonReader): OrderFormPayloadResponseDto {
    var composite: OrderFormCompositeDto? = null
    var version: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is composite and 1 is version, in the order given to options.
      when (reader.selectName(options)) {
        0 -> composite = compositeAdapter.fromJson(reader)
        1 -> version = versionAdapter.fromJson(reader)
        -1 -> {
          // An unknown key has its name and its value skipped, keeping the reader at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderFormPayloadResponseDto(composite = composite, version = version)
  }

  public override fun toJson(writer: JsonWriter, value_: OrderFormPayloadResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("composite")
    compositeAdapter.toJson(writer, value_.composite)
    writer.name("version")
    versionAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  /**
   * 49 is only the builder's starting capacity.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("OrderFormPayloadResponseDto").append(')') }
}
