/*
 * Converts JSON objects to and from UnsettledDto with Moshi. Type adapters are taken from the
 * Moshi instance once, at construction, and shared by every call. fromJson reads keys in whatever
 * order they arrive and hands each value to the adapter for its type; the key "iid" fills
 * instrumentIdDto. toJson writes all eight keys in one fixed order.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class UnsettledDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UnsettledDto>() {
  /**
   * The position of each name here is the number that selectName returns and that the when
   * branches in fromJson match on. Reordering this list without changing those branches would put
   * values into the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("iid", "exchangeName", "symbolTitle", "symbolSubtitle", "baseAsset",
      "baseAmount", "quoteAsset", "quoteAmount")

  private val instrumentIdDtoAdapter: JsonAdapter<InstrumentIdDto> =
      moshi.adapter(InstrumentIdDto::class.java, emptySet(), "instrumentIdDto")

  /**
   * This one String adapter is shared by all five string fields, not only exchangeName.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "exchangeName")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "baseAmount")

  /**
   * Every field starts as null, so a key missing from the input gives null in the result. If a key
   * appears twice, the last value wins.
   */
  override fun fromJson(reader: JsonReader): UnsettledDto {
    var instrumentIdDto: InstrumentIdDto? = null
    var exchangeName: String? = null
    var symbolTitle: String? = null
    var symbolSubtitle: String? = null
    var baseAsset: String? = null
    var baseAmount: BigDecimal? = null
    var quoteAsset: String? = null
    var quoteAmount: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name that is not in options.
      when (reader.selectName(options)) {
        0 -> instrumentIdDto = instrumentIdDtoAdapter.fromJson(reader)
        1 -> exchangeName = stringAdapter.fromJson(reader)
        2 -> symbolTitle = stringAdapter.fromJson(reader)
        3 -> symbolSubtitle = stringAdapter.fromJson(reader)
        4 -> baseAsset = stringAdapter.fromJson(reader)
        5 -> baseAmount = bigDecimalAdapter.fromJson(reader)
        6 -> quoteAsset = stringAdapter.fromJson(reader)
        7 -> quoteAmount = bigDecimalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name has to be consumed before the value. skipValue then discards the whole value,
          // including nested objects or arrays, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnsettledDto(
        instrumentIdDto = instrumentIdDto,
        exchangeName = exchangeName,
        symbolTitle = symbolTitle,
        symbolSubtitle = symbolSubtitle,
        baseAsset = baseAsset,
        baseAmount = baseAmount,
        quoteAsset = quoteAsset,
        quoteAmount = quoteAmount,
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnsettledDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on every call, whatever its value, so passing the output back through
    // fromJson sets all eight fields again.
    writer.beginObject()
    writer.name("iid")
    instrumentIdDtoAdapter.toJson(writer, value_.instrumentIdDto)
    writer.name("exchangeName")
    stringAdapter.toJson(writer, value_.exchangeName)
    writer.name("symbolTitle")
    stringAdapter.toJson(writer, value_.symbolTitle)
    writer.name("symbolSubtitle")
    stringAdapter.toJson(writer, value_.symbolSubtitle)
    writer.name("baseAsset")
    stringAdapter.toJson(writer, value_.baseAsset)
    writer.name("baseAmount")
    bigDecimalAdapter.toJson(writer, value_.baseAmount)
    writer.name("quoteAsset")
    stringAdapter.toJson(writer, value_.quoteAsset)
    writer.name("quoteAmount")
    bigDecimalAdapter.toJson(writer, value_.quoteAmount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UnsettledDto)"
}
