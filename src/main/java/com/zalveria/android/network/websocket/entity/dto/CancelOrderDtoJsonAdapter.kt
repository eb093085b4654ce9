/*
 * Moshi adapter for CancelOrderDto. fromJson loops over the object's names, maps each known one by
 * its index in options to a nullable local, and skips anything else. It builds the DTO after
 * endObject, so missing keys give null fields. toJson writes id, sym and sd in a fixed order and
 * throws on a null DTO instead of writing JSON null.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.OrderSide

class CancelOrderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CancelOrderDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "sym",
        "sd")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * OrderSide is read through whatever adapter the Moshi instance supplies for that enum, under
     * the field name side.
     */
    private val nullableOrderSideAdapter: JsonAdapter<OrderSide?> =
        moshi.adapter(OrderSide::class.java, emptySet(), "side")

    override fun fromJson(reader: JsonReader): CancelOrderDto {
        reader.beginObject()

        var id: String? = null
        var symbol: String? = null
        var side: OrderSide? = null

        loop@ while (reader.hasNext()) {
            when(reader.selectName(this.options)) {
                0 ->
                    id = this.nullableStringAdapter.fromJson(reader)

                1 ->
                    symbol = this.nullableStringAdapter.fromJson(reader)

                2 ->
                    side = this.nullableOrderSideAdapter.fromJson(reader)

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return CancelOrderDto(
            id = id
            , symbol = symbol
            , side = side)

    }

    override fun toJson(writer: JsonWriter, value: CancelOrderDto?) {
        // A null DTO is refused here; wrapping the adapter with nullSafe() makes it write JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        }

        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)

        writer.name("sym")
        this.nullableStringAdapter.toJson(writer, value.symbol)

        writer.name("sd")
        this.nullableOrderSideAdapter.toJson(writer, value.side)

        writer.endObject()

    }

    override fun toString(): String = "GeneratedJsonAdapter(CancelOrderDto)"

}
