/*
 * Converts UserTradeDto to and from JSON with Moshi's streaming reader and writer, using the short
 * keys declared on the data class. The constructor resolves one delegate adapter for each property
 * type from the supplied Moshi, and every later call reuses those delegates. Reading matches each
 * name against a prebuilt options table, gathers the values in locals and builds the DTO at the
 * end. Writing emits all sixteen keys in a fixed order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderType
import java.math.BigDecimal
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The delegates are looked up here, so a Moshi with no BigDecimal or Date adapter makes
 * construction fail before any data is read.
 */
class UserTradeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserTradeDto>() {
  /**
   * selectName returns a position in this list, so the order must match the when branches in
   * fromJson; for example "amt" is index 8 and fills amount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "tid", "oid", "ex", "exchangeName", "sym", "symbolName", "pricePrecision", "sizePrecision",
      "amt", "type", "sd", "px", "t", "tot", "feeRate", "feeCost")

  /**
   * This one delegate serves all six String fields; the name passed in is only the first property
   * that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "tradeId")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null can come back as null instead of
   * failing as a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "pricePrecision")

  /**
   * This delegate is shared by amount, price, total, feeRate and feeCost.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  private val nullableOrderTypeAdapter: JsonAdapter<OrderType?> =
      moshi.adapter(OrderType::class.java, emptySet(), "type")

  private val nullableOrderSideAdapter: JsonAdapter<OrderSide?> =
      moshi.adapter(OrderSide::class.java, emptySet(), "side")

  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "time")

  /**
   * Every local starts null and stays null if its key never appears, and a key that repeats keeps
   * the last value read.
   */
  override fun fromJson(reader: JsonReader): UserTradeDto {
    var tradeId: String? = null
    var orderId: String? = null
    var exchange: String? = null
    var exchangeName: String? = null
    var symbol: String? = null
    var symbolName: String? = null
    var pricePrecision: Int? = null
    var sizePrecision: Int? = null
    var amount: BigDecimal? = null
    var type: OrderType? = null
    var side: OrderSide? = null
    var price: BigDecimal? = null
    var time: Date? = null
    var total: BigDecimal? = null
    var feeRate: BigDecimal? = null
    var feeCost: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name missing from options yields -1, and the last branch consumes it.
      when (reader.selectName(options)) {
        0 -> tradeId = nullableStringAdapter.fromJson(reader)
        1 -> orderId = nullableStringAdapter.fromJson(reader)
        2 -> exchange = nullableStringAdapter.fromJson(reader)
        3 -> exchangeName = nullableStringAdapter.fromJson(reader)
        4 -> symbol = nullableStringAdapter.fromJson(reader)
        5 -> symbolName = nullableStringAdapter.fromJson(reader)
        6 -> pricePrecision = nullableIntAdapter.fromJson(reader)
        7 -> sizePrecision = nullableIntAdapter.fromJson(reader)
        8 -> amount = nullableBigDecimalAdapter.fromJson(reader)
        9 -> type = nullableOrderTypeAdapter.fromJson(reader)
        10 -> side = nullableOrderSideAdapter.fromJson(reader)
        11 -> price = nullableBigDecimalAdapter.fromJson(reader)
        12 -> time = nullableDateAdapter.fromJson(reader)
        13 -> total = nullableBigDecimalAdapter.fromJson(reader)
        14 -> feeRate = nullableBigDecimalAdapter.fromJson(reader)
        15 -> feeCost = nullableBigDecimalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name to leave the reader at the next name, so
          // unknown keys never raise an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments keep each value bound to its property even if the data class parameters are
    // reordered.
    return UserTradeDto(
        tradeId = tradeId,
        orderId = orderId,
        exchange = exchange,
        exchangeName = exchangeName,
        symbol = symbol,
        symbolName = symbolName,
        pricePrecision = pricePrecision,
        sizePrecision = sizePrecision,
        amount = amount,
        type = type,
        side = side,
        price = price,
        time = time,
        total = total,
        feeRate = feeRate,
        feeCost = feeCost
    )
  }

  /**
   * A null property still goes through its delegate; whether the key appears as JSON null or is
   * dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: UserTradeDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in the same order as the options table, so the JSON this produces reads
    // back field for field.
    writer.beginObject()
    writer.name("tid")
    nullableStringAdapter.toJson(writer, value.tradeId)
    writer.name("oid")
    nullableStringAdapter.toJson(writer, value.orderId)
    writer.name("ex")
    nullableStringAdapter.toJson(writer, value.exchange)
    writer.name("exchangeName")
    nullableStringAdapter.toJson(writer, value.exchangeName)
    writer.name("sym")
    nullableStringAdapter.toJson(writer, value.symbol)
    writer.name("symbolName")
    nullableStringAdapter.toJson(writer, value.symbolName)
    writer.name("pricePrecision")
    nullableIntAdapter.toJson(writer, value.pricePrecision)
    writer.name("sizePrecision")
    nullableIntAdapter.toJson(writer, value.sizePrecision)
    writer.name("amt")
    nullableBigDecimalAdapter.toJson(writer, value.amount)
    writer.name("type")
    nullableOrderTypeAdapter.toJson(writer, value.type)
    writer.name("sd")
    nullableOrderSideAdapter.toJson(writer, value.side)
    writer.name("px")
    nullableBigDecimalAdapter.toJson(writer, value.price)
    writer.name("t")
    nullableDateAdapter.toJson(writer, value.time)
    writer.name("tot")
    nullableBigDecimalAdapter.toJson(writer, value.total)
    writer.name("feeRate")
    nullableBigDecimalAdapter.toJson(writer, value.feeRate)
    writer.name("feeCost")
    nullableBigDecimalAdapter.toJson(writer, value.feeCost)
    writer.endObject()
  }

  /**
   * 43 is only the builder's starting capacity; the result is always
   * GeneratedJsonAdapter(UserTradeDto).
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserTradeDto").append(')') }
}
