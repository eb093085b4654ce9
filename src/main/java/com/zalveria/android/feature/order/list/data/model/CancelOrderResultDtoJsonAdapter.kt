/*
 * Converts CancelOrderResultDto to and from a JSON object whose short keys "id", "sym" and "sd"
 * map to the id, symbol and side properties. fromJson reads the object once and sends each matched
 * key to the shared String adapter or the OrderSide adapter. toJson writes the same three keys
 * back in a fixed order. No key is required, so an absent key leaves its property null.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.OrderSide

internal class CancelOrderResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CancelOrderResultDto>() {

    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val nameOptions: JsonReader.Options =
        JsonReader.Options.of("id", "sym", "sd")

    /**
     * Reads and writes both the id and the symbol strings.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val sideAdapter: JsonAdapter<OrderSide?> = moshi.adapter(OrderSide::class.java, emptySet(), "side")

    override fun fromJson(reader: JsonReader): CancelOrderResultDto =
        reader.run {
            var orderId: String? = null
            var symbol: String? = null
            var side: OrderSide? = null

            beginObject()
            while (hasNext()) {
                // selectName returns -1 for any key outside nameOptions; that key and its value
                // are then skipped, so extra fields never break parsing. A repeated key overwrites
                // the earlier value.
                when (selectName(nameOptions)) {
                    0 -> orderId = idAdapter.fromJson(this)
                    1 -> symbol = idAdapter.fromJson(this)
                    2 -> side = sideAdapter.fromJson(this)
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            CancelOrderResultDto(
                id = orderId,
                symbol = symbol,
                side = side,
            )
        }

    override fun toJson(writer: JsonWriter, value: CancelOrderResultDto?) {
        // A null value is refused here, so callers holding nullable values wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()

            name("id")
            idAdapter.toJson(this, value.id)

            name("sym")
            idAdapter.toJson(this, value.symbol)

            name("sd")
            sideAdapter.toJson(this, value.side)

            endObject()
        }
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("CancelOrderResultDto").append(')')
        }
}
