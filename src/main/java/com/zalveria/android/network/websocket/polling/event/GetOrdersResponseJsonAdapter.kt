/*
 * Converts GetOrdersResponse to and from a JSON object with the keys "responseId", "code",
 * "message" and "ords", where "ords" holds the orders list. Both inner adapters are looked up from
 * the given Moshi once, at construction, and are reused by every call. fromJson accepts the keys
 * in any order and skips unknown ones. toJson writes the keys in one fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.network.websocket.entity.dto.OrderDto

/**
 * ADAPTER GENERATED FROM [GetOrdersResponse] ANNOTATED WITH [com.squareup.moshi.JsonClass].
 */
class GetOrdersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetOrdersResponse>() {
    /**
     * selectName returns a name's position in this list, so positions 0 to 3 must match the when
     * branches in fromJson; reordering the list without the branches would fill the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseId",
            "code",
            "message",
            "ords")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "responseId")

      /**
       * Adapter for the whole List<OrderDto>, which hands each element to the OrderDto adapter
       * that Moshi supplies.
       */
      private val nullableListOfOrderDtoAdapter: JsonAdapter<List<OrderDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderDto::class.java),
      emptySet(), "orders")

    override fun fromJson(reader: JsonReader): GetOrdersResponse {
        var _responseId: String? = null
        var _code: String? = null
        var _message: String? = null
          var _orders: List<OrderDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Every field is optional. A missing key or a JSON null leaves the field null, and a
            // repeated key keeps its last value, so {} yields a response with all four properties
            // null.
            when (reader.selectName(options)) {
                0 -> _responseId = nullableStringAdapter.fromJson(reader)
                1 -> _code = nullableStringAdapter.fromJson(reader)
                2 -> _message = nullableStringAdapter.fromJson(reader)
                  3 -> _orders = nullableListOfOrderDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetOrdersResponse(
            responseId = _responseId,
            code = _code,
            message = _message,
              orders = _orders
        )
    }

    override fun toJson(writer: JsonWriter, value: GetOrdersResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value.responseId)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("ords")
          nullableListOfOrderDtoAdapter.toJson(writer, value.orders)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("GetOrdersResponse").append(')') }
}
