package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import unnamed.ReloadMode

// Code formatting may not match the original source.
internal class OrderFormListDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderFormListDto>() {
  /**
   * Index order here fixes the selectName numbers used in fromJson; adding a name in the middle
   * shifts every later branch.
   */
  private val names: JsonReader.Options = JsonReader.Options.of("id", "type", "mandatory", "errors", "reload",
      "label", "disabled", "value", "options")

  /**
   * One nullable String adapter also serves type, label and value.
   */
  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Uses the boxed Boolean type so a JSON null yields null rather than failing; it also reads
   * disabled.
   */
  private val mandatoryAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mandatory")

  private val errorsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "errors")

  private val optionsAdapter: JsonAdapter<List<OrderFormListOptionDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderFormListOptionDto::class.java),
      emptySet(), "options")

  private val reloadAdapter: JsonAdapter<ReloadMode?> = moshi.adapter(ReloadMode::class.java,
      emptySet(), "reload")

  /**
   * Missing keys stay null and no field is required, so an empty object gives a DTO with every
   * property null.
   */
  public override fun fromJson(reader: JsonReader): OrderFormListDto {
    var id: String? = null
    var type: String? = null
    var mandatory: Boolean? = null
    var errors: List<String>? = null
    var reload: ReloadMode? = null
    var label: String? = null
    var disabled: Boolean? = null
    var value: String? = null
    var options: List<OrderFormListOptionDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options list: 0 is id through 8 is options.
      when (reader.selectName(names)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> type = idAdapter.fromJson(reader)
        2 -> mandatory = mandatoryAdapter.fromJson(reader)
        3 -> errors = errorsAdapter.fromJson(reader)
        4 -> reload = reloadAdapter.fromJson(reader)
        5 -> label = idAdapter.fromJson(reader)
        6 -> disabled = mandatoryAdapter.fromJson(reader)
        7 -> value = idAdapter.fromJson(reader)
        8 -> options = optionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader aligned for the next property.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderFormListDto(
        id = id,
        type = type,
        mandatory = mandatory,
        errors = errors,
        reload = reload,
        label = label,
        disabled = disabled,
        value = value,
        options = options,
    )
  }

  /**
   * Every property is written, including nulls, so the output always has all nine keys.
   */
  public override fun toJson(writer: JsonWriter, value_: OrderFormListDto?) {
    if (value_ == null) {
      // Only a null DTO is rejected; null properties inside it are still written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    idAdapter.toJson(writer, value_.type)
    writer.name("mandatory")
    mandatoryAdapter.toJson(writer, value_.mandatory)
    writer.name("errors")
    errorsAdapter.toJson(writer, value_.errors)
    writer.name("reload")
    reloadAdapter.toJson(writer, value_.reload)
    writer.name("label")
    idAdapter.toJson(writer, value_.label)
    writer.name("disabled")
    mandatoryAdapter.toJson(writer, value_.disabled)
    writer.name("value")
    idAdapter.toJson(writer, value_.value)
    writer.name("options")
    optionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(OrderFormListDto)"
}
