package com.zalveria.android.network.websocket.entity.dto

import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderType
import java.math.BigDecimal
import java.util.Date
import unnamed.d14
import unnamed.r04
import unnamed.u04
import unnamed.z04

class UserTradeDtoJsonAdapter(moshi: d14) : r04<UserTradeDto>() {
  /**
   * The position of each name here is the index the reader returns, and it picks the matching
   * branch below. For example, "px" at position 11 lands in the price branch. Inserting or
   * reordering a name shifts every later index, so the branches must be renumbered with it.
   */
  private val options: u04.a = u04.a.a(
      "tid", "oid", "ex", "exchangeName", "sym", "symbolName", "pricePrecision", "sizePrecision",
      "amt", "type", "sd", "px", "t", "tot", "feeRate", "feeCost")

  /**
   * One adapter per value type is shared by every field of that type. The last argument is only
   * the property name it is created for.
   */
  private val nullableStringAdapter: r04<String?> =
      moshi.d(String::class.java, emptySet(), "tradeId")

  private val nullableIntAdapter: r04<Int?> =
      moshi.d(Int::class.javaObjectType, emptySet(), "pricePrecision")

  private val nullableBigDecimalAdapter: r04<BigDecimal?> =
      moshi.d(BigDecimal::class.java, emptySet(), "amount")

  private val nullableOrderTypeAdapter: r04<OrderType?> =
      moshi.d(OrderType::class.java, emptySet(), "type")

  private val nullableOrderSideAdapter: r04<OrderSide?> =
      moshi.d(OrderSide::class.java, emptySet(), "side")

  private val nullableDateAdapter: r04<Date?> =
      moshi.d(Date::class.java, emptySet(), "time")

  /**
   * A key that is absent leaves its field null, and nothing is rejected for being missing. If a
   * key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: u04): UserTradeDto {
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
    reader.c()
    while (reader.G()) {
      // The result -1 covers any name not in options. Extra keys in the payload are passed over
      // instead of failing the read.
      when (reader.W(options)) {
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
          reader.Y()
          reader.Z()
        }
      }
    }
    // The closing call must follow the loop so the reader ends positioned after this object.
    reader.y()
    // Every field is passed through as read, including nulls, so the DTO mirrors the payload
    // without defaults.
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
   * A null DTO throws here instead of being written as a JSON null.
   */
  override fun toJson(writer: z04, value: UserTradeDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on every call, whatever its value, in the same order as options. Output
    // therefore always carries all sixteen keys.
    writer.c()
    writer.H("tid")
    nullableStringAdapter.toJson(writer, value.tradeId)
    writer.H("oid")
    nullableStringAdapter.toJson(writer, value.orderId)
    writer.H("ex")
    nullableStringAdapter.toJson(writer, value.exchange)
    writer.H("exchangeName")
    nullableStringAdapter.toJson(writer, value.exchangeName)
    writer.H("sym")
    nullableStringAdapter.toJson(writer, value.symbol)
    writer.H("symbolName")
    nullableStringAdapter.toJson(writer, value.symbolName)
    writer.H("pricePrecision")
    nullableIntAdapter.toJson(writer, value.pricePrecision)
    writer.H("sizePrecision")
    nullableIntAdapter.toJson(writer, value.sizePrecision)
    writer.H("amt")
    nullableBigDecimalAdapter.toJson(writer, value.amount)
    writer.H("type")
    nullableOrderTypeAdapter.toJson(writer, value.type)
    writer.H("sd")
    nullableOrderSideAdapter.toJson(writer, value.side)
    writer.H("px")
    nullableBigDecimalAdapter.toJson(writer, value.price)
    writer.H("t")
    nullableDateAdapter.toJson(writer, value.time)
    writer.H("tot")
    nullableBigDecimalAdapter.toJson(writer, value.total)
    writer.H("feeRate")
    nullableBigDecimalAdapter.toJson(writer, value.feeRate)
    writer.H("feeCost")
    nullableBigDecimalAdapter.toJson(writer, value.feeCost)
    writer.B()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserTradeDto").append(')') }
}
