/*
 * Reads one order-book message into an OrderbookSubResponse and writes it back under the same
 * short keys. The cid, ex and sym strings all use the one String adapter. The ar, ur and dr row
 * lists share one List adapter, so all eight values go through four adapters. An absent key leaves
 * its property null and a repeated key keeps its last value. Unknown keys are skipped, so new
 * fields in a message do not break parsing.
 */
package com.zalveria.android.network.websocket.subscription.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.network.websocket.entity.dto.OrderBookDto
import com.zalveria.android.network.websocket.entity.dto.OrderBookRowDto

public class OrderbookSubResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderbookSubResponse>() {
  /**
   * Indices 0 to 7 here are the branch numbers in fromJson, so this list and those branches must
   * change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cid", "ex", "sym", "t", "ob", "ar", "ur", "dr")

  private val clientIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "clientId")

  private val timeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      kotlin.collections.emptySet(), "time")

  private val orderBookAdapter: JsonAdapter<OrderBookDto?> = moshi.adapter(OrderBookDto::class.java, kotlin.collections.emptySet(), "orderBook")

  /**
   * A single parameterized List adapter reads and writes the added, updated and deleted rows
   * alike.
   */
  private val rowListAdapter: JsonAdapter<List<OrderBookRowDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderBookRowDto::class.java),
      emptySet(), "addRows")

  override fun fromJson(reader: JsonReader): OrderbookSubResponse {
    var clientId: String? = null
    var exchange: String? = null
    var symbol: String? = null
    var time: Long? = null
    var orderBook: OrderBookDto? = null
    var addRows: List<OrderBookRowDto>? = null
    var updateRows: List<OrderBookRowDto>? = null
    var deleteRows: List<OrderBookRowDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = clientIdAdapter.fromJson(reader)
        1 -> exchange = clientIdAdapter.fromJson(reader)
        2 -> symbol = clientIdAdapter.fromJson(reader)
        3 -> time = timeAdapter.fromJson(reader)
        4 -> orderBook = orderBookAdapter.fromJson(reader)
        5 -> addRows = rowListAdapter.fromJson(reader)
        6 -> updateRows = rowListAdapter.fromJson(reader)
        7 -> deleteRows = rowListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key, and
          // it skips an unknown array or object whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderbookSubResponse(
        clientId = clientId,
        exchange = exchange,
        symbol = symbol,
        time = time,
        orderBook = orderBook,
        addRows = addRows,
        updateRows = updateRows,
        deleteRows = deleteRows
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderbookSubResponse?) {
    if (value_ == null) {
      // Properties may be null, but the response itself may not be; callers that need null
      // handling wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cid")
    clientIdAdapter.toJson(writer, value_.clientId)
    writer.name("ex")
    clientIdAdapter.toJson(writer, value_.exchange)
    writer.name("sym")
    clientIdAdapter.toJson(writer, value_.symbol)
    writer.name("t")
    timeAdapter.toJson(writer, value_.time)
    writer.name("ob")
    orderBookAdapter.toJson(writer, value_.orderBook)
    writer.name("ar")
    rowListAdapter.toJson(writer, value_.addRows)
    writer.name("ur")
    rowListAdapter.toJson(writer, value_.updateRows)
    writer.name("dr")
    rowListAdapter.toJson(writer, value_.deleteRows)
    writer.endObject()
  }

  /**
   * 42 is the exact length: the 21-character prefix, 20 for OrderbookSubResponse and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OrderbookSubResponse").append(')') }
}
