/*
 * Converts WidgetDto to and from a JSON object with Moshi. Reading matches each name against a
 * fixed options table and decodes the value with one of nine per-type adapters. It also tracks, in
 * a bit mask, which defaulted fields appeared. If all eleven defaulted fields appeared, it calls
 * the constructor directly; otherwise it passes the mask to Kotlin's default-argument constructor,
 * found by reflection and cached. Writing emits all seventeen names in declaration order through
 * the same adapters.
 */
package com.zalveria.android.feature.widget.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import java.lang.reflect.Constructor
import java.math.BigDecimal

class WidgetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetDto>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("instrumentId",
      "exchangeName", "symbolName", "symbolTitle", "symbolSubtitle", "pxPrecision",
      "backgroundEnabled", "backgroundColor", "backgroundAlphaPercent", "updatedAt", "price",
      "open", "bid", "ask", "volume", "high", "low")

  /**
   * Adapters are resolved from moshi once, when this adapter is built, and reused for every read
   * and write.
   */
  private val instrumentIdAdapter: JsonAdapter<InstrumentId> =
      moshi.adapter(InstrumentId::class.java, emptySet(), "instrumentId")

  /**
   * Shared by exchangeName and symbolName, both non-null strings.
   */
  private val exchangeNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "exchangeName")

  /**
   * Typed nullable and shared by symbolTitle and symbolSubtitle, so a JSON null is kept as null
   * rather than rejected.
   */
  private val symbolTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "symbolTitle")

  private val pxPrecisionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "pxPrecision")

  private val backgroundEnabledAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "backgroundEnabled")

  private val backgroundColorAdapter: JsonAdapter<Color?> =
      moshi.adapter(Color::class.java, emptySet(), "backgroundColor")

  private val backgroundAlphaPercentAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "backgroundAlphaPercent")

  private val updatedAtAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "updatedAt")

  /**
   * One adapter serves all seven BigDecimal quote fields, from price to low.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "price")

  /**
   * Holds the reflective constructor after the first lookup so later reads skip it. Volatile makes
   * the stored reference visible across threads, and a race only repeats the same lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<WidgetDto>? = null

  override fun fromJson(reader: JsonReader): WidgetDto {
    // Each field starts as null so the code can tell whether its name appeared; the four required
    // ones are checked after the object ends.
    var instrumentId: InstrumentId? = null
    var exchangeName: String? = null
    var symbolName: String? = null
    var symbolTitle: String? = null
    var symbolSubtitle: String? = null
    var pxPrecision: Int? = null
    var backgroundEnabled: Boolean? = null
    var backgroundColor: Color? = null
    var backgroundAlphaPercent: Int? = null
    var updatedAt: Long? = null
    var price: BigDecimal? = null
    var open: BigDecimal? = null
    var bid: BigDecimal? = null
    var ask: BigDecimal? = null
    var volume: BigDecimal? = null
    var high: BigDecimal? = null
    var low: BigDecimal? = null
    // Set bits tell the synthetic constructor which parameters take their defaults
    var mask0 = -1
    // Bits 6 to 16 stand for the eleven parameters with defaults, backgroundEnabled through low.
    // Each branch below clears its bit when the name is read, even if the value is null.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A required field given as JSON null fails here with unexpectedNull, while an absent
          // one fails later with missingProperty.
          instrumentId = this.instrumentIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("instrumentId", "instrumentId", reader)
        }
        1 -> {
          exchangeName = this.exchangeNameAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("exchangeName", "exchangeName", reader)
        }
        2 -> {
          symbolName = this.exchangeNameAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("symbolName", "symbolName", reader)
        }
        3 -> {
          // symbolTitle and symbolSubtitle have no defaults, so they clear no mask bit and an
          // absent value is passed on as null.
          symbolTitle = this.symbolTitleAdapter.fromJson(reader)
        }
        4 -> {
          symbolSubtitle = this.symbolTitleAdapter.fromJson(reader)
        }
        5 -> {
          pxPrecision = this.pxPrecisionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("pxPrecision", "pxPrecision", reader)
        }
        6 -> {
          backgroundEnabled = this.backgroundEnabledAdapter.fromJson(reader)
          // 0x40 is 1 shl 6, the bit for backgroundEnabled, which is parameter index 6.
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          backgroundColor = this.backgroundColorAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          backgroundAlphaPercent = this.backgroundAlphaPercentAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          updatedAt = this.updatedAtAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          price = this.bigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          open = this.bigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          bid = this.bigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          ask = this.bigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          volume = this.bigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          high = this.bigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          low = this.bigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
      }
    }
    reader.endObject()
    // -0x1ffc1 is the inverse of 0x1ffc0, so this holds only when bits 6 to 16 are all cleared and
    // no default is needed. If only price is missing, bit 10 (0x400) stays set and the reflective
    // path runs instead.
    if (mask0 == -0x1ffc1) {
      return WidgetDto(
        instrumentId = instrumentId ?: throw Util.missingProperty("instrumentId", "instrumentId",
            reader),
        exchangeName = exchangeName ?: throw Util.missingProperty("exchangeName", "exchangeName",
            reader),
        symbolName = symbolName ?: throw Util.missingProperty("symbolName", "symbolName", reader),
        pxPrecision = pxPrecision ?: throw Util.missingProperty("pxPrecision", "pxPrecision",
            reader),
        symbolTitle = symbolTitle,
        symbolSubtitle = symbolSubtitle,
        backgroundEnabled = backgroundEnabled,
        backgroundColor = backgroundColor,
        backgroundAlphaPercent = backgroundAlphaPercent,
        updatedAt = updatedAt,
        price = price,
        open = open,
        bid = bid,
        ask = ask,
        volume = volume,
        high = high,
        low = low
      )
    }
    // The signature lists the seventeen property types, then the int mask and the marker class
    // that Kotlin's default-argument constructor takes.
    val localConstructor = this.cachedConstructor ?: WidgetDto::class.java.getDeclaredConstructor(
        InstrumentId::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaObjectType,
        Color::class.java, Int::class.javaObjectType, Long::class.javaObjectType,
        BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
        BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
        BigDecimal::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
    // Set mask bits make the constructor use the declared defaults, all null, so a missing
    // optional field yields the same value as an explicit null. Required checks run in argument
    // order, so a missing instrumentId is reported before the others.
    return localConstructor.newInstance(
        instrumentId ?: throw Util.missingProperty("instrumentId", "instrumentId", reader),
        exchangeName ?: throw Util.missingProperty("exchangeName", "exchangeName", reader),
        symbolName ?: throw Util.missingProperty("symbolName", "symbolName", reader),
        symbolTitle,
        symbolSubtitle,
        pxPrecision ?: throw Util.missingProperty("pxPrecision", "pxPrecision", reader),
        backgroundEnabled,
        backgroundColor,
        backgroundAlphaPercent,
        updatedAt,
        price,
        open,
        bid,
        ask,
        volume,
        high,
        low,
        mask0,
        null
    )
  }

  /**
   * Top-level null is rejected; a caller must wrap this adapter with nullSafe to write it.
   */
  override fun toJson(writer: JsonWriter, value: WidgetDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property, null or not, is handed to its adapter in the same order as the options
    // table.
    writer.beginObject()
    writer.name("instrumentId")
    this.instrumentIdAdapter.toJson(writer, value.instrumentId)
    writer.name("exchangeName")
    this.exchangeNameAdapter.toJson(writer, value.exchangeName)
    writer.name("symbolName")
    this.exchangeNameAdapter.toJson(writer, value.symbolName)
    writer.name("symbolTitle")
    this.symbolTitleAdapter.toJson(writer, value.symbolTitle)
    writer.name("symbolSubtitle")
    this.symbolTitleAdapter.toJson(writer, value.symbolSubtitle)
    writer.name("pxPrecision")
    this.pxPrecisionAdapter.toJson(writer, value.pxPrecision)
    writer.name("backgroundEnabled")
    this.backgroundEnabledAdapter.toJson(writer, value.backgroundEnabled)
    writer.name("backgroundColor")
    this.backgroundColorAdapter.toJson(writer, value.backgroundColor)
    writer.name("backgroundAlphaPercent")
    this.backgroundAlphaPercentAdapter.toJson(writer, value.backgroundAlphaPercent)
    writer.name("updatedAt")
    this.updatedAtAdapter.toJson(writer, value.updatedAt)
    writer.name("price")
    this.bigDecimalAdapter.toJson(writer, value.price)
    writer.name("open")
    this.bigDecimalAdapter.toJson(writer, value.open)
    writer.name("bid")
    this.bigDecimalAdapter.toJson(writer, value.bid)
    writer.name("ask")
    this.bigDecimalAdapter.toJson(writer, value.ask)
    writer.name("volume")
    this.bigDecimalAdapter.toJson(writer, value.volume)
    writer.name("high")
    this.bigDecimalAdapter.toJson(writer, value.high)
    writer.name("low")
    this.bigDecimalAdapter.toJson(writer, value.low)
    writer.endObject()
  }

  /**
   * The capacity 31 is the exact length of the built text: 21 plus 9 plus 1 characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("WidgetDto").append(')') }
}
