package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal
import unnamed.FieldKind
import unnamed.ReloadMode

internal class OrderFormDecimalDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderFormDecimalDto>() {
  /**
   * selectName returns a name's position in this list, for example 5 for "label". Reordering or
   * inserting names means renumbering every branch of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "mandatory",
      "errors", "reload", "label", "shortLabel", "disabled", "value", "unit", "min", "max",
      "increment", "kind", "walletId", "feeParams")

  /**
   * One String adapter serves id, type, label, shortLabel, unit and walletId.
   */
  @Suppress("UNCHECKED_CAST")
  private val idAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  /**
   * The boxed Boolean class lets the adapter carry null. It is used for both mandatory and
   * disabled.
   */
  private val mandatoryAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "mandatory")

  /**
   * A parameterized List of String type is needed so Moshi picks a collection adapter with String
   * elements.
   */
  private val errorsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "errors")

  private val reloadAdapter: JsonAdapter<ReloadMode?> = moshi.adapter<ReloadMode?>(ReloadMode::class.java,
      emptySet(), "reload")

  /**
   * Shared by value, min, max and increment.
   */
  private val valueAdapter: JsonAdapter<BigDecimal?> = moshi.adapter<BigDecimal?>(BigDecimal::class.java,
      emptySet(), "value")

  private val kindAdapter: JsonAdapter<FieldKind?> = moshi.adapter<FieldKind?>(FieldKind::class.java,
      emptySet(), "kind")

  private val feeParamsAdapter: JsonAdapter<OrderFormDecimalDto.FeeParamsDto?> =
      moshi.adapter<OrderFormDecimalDto.FeeParamsDto?>(OrderFormDecimalDto.FeeParamsDto::class.java,
      emptySet(), "feeParams")

  public override fun fromJson(reader: JsonReader): OrderFormDecimalDto {
    var id: String? = null
    var type: String? = null
    var mandatory: Boolean? = null
    var errors: List<String>? = null
    var reload: ReloadMode? = null
    var label: String? = null
    var shortLabel: String? = null
    var disabled: Boolean? = null
    var value: BigDecimal? = null
    var unit: String? = null
    var min: BigDecimal? = null
    var max: BigDecimal? = null
    var increment: BigDecimal? = null
    var kind: FieldKind? = null
    var walletId: String? = null
    var feeParams: OrderFormDecimalDto.FeeParamsDto? = null

    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> type = idAdapter.fromJson(reader)
        2 -> mandatory = mandatoryAdapter.fromJson(reader)
        3 -> errors = errorsAdapter.fromJson(reader)
        4 -> reload = reloadAdapter.fromJson(reader)
        5 -> label = idAdapter.fromJson(reader)
        6 -> shortLabel = idAdapter.fromJson(reader)
        7 -> disabled = mandatoryAdapter.fromJson(reader)
        8 -> value = valueAdapter.fromJson(reader)
        9 -> unit = idAdapter.fromJson(reader)
        10 -> min = valueAdapter.fromJson(reader)
        11 -> max = valueAdapter.fromJson(reader)
        12 -> increment = valueAdapter.fromJson(reader)
        13 -> kind = kindAdapter.fromJson(reader)
        14 -> walletId = idAdapter.fromJson(reader)
        15 -> feeParams = feeParamsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the whole value must both be consumed, or the reader would be out of step
          // for the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderFormDecimalDto(
        id = id,
        type = type,
        mandatory = mandatory,
        errors = errors,
        reload = reload,
        label = label,
        shortLabel = shortLabel,
        disabled = disabled,
        value = value,
        unit = unit,
        min = min,
        max = max,
        increment = increment,
        kind = kind,
        walletId = walletId,
        feeParams = feeParams,
    )
  }

  /**
   * Throws on a null top-level value, as the message says; a nullSafe wrapper writes null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: OrderFormDecimalDto?) {
    if (value_ == null) {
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
    writer.name("shortLabel")
    idAdapter.toJson(writer, value_.shortLabel)
    writer.name("disabled")
    mandatoryAdapter.toJson(writer, value_.disabled)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.name("unit")
    idAdapter.toJson(writer, value_.unit)
    writer.name("min")
    valueAdapter.toJson(writer, value_.min)
    writer.name("max")
    valueAdapter.toJson(writer, value_.max)
    writer.name("increment")
    valueAdapter.toJson(writer, value_.increment)
    writer.name("kind")
    kindAdapter.toJson(writer, value_.kind)
    writer.name("walletId")
    idAdapter.toJson(writer, value_.walletId)
    writer.name("feeParams")
    feeParamsAdapter.toJson(writer, value_.feeParams)
    writer.endObject()
  }

  /**
   * Capacity 41 is the exact length of "GeneratedJsonAdapter(OrderFormDecimalDto)": 21 plus 19
   * plus 1.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrderFormDecimalDto").append(')') }
}
