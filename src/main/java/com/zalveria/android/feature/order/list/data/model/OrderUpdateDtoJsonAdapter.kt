/*
 * Converts OrderUpdateDto to and from JSON with Moshi, handing each list field to a list adapter
 * that is fetched once from the Moshi instance at construction. fromJson walks the object's
 * members, matches each name by its index in options, and leaves any absent field null. toJson
 * writes the three fields in a fixed order.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class OrderUpdateDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderUpdateDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("snapshot", "set", "delete")

    /**
     * Snapshot and set share this adapter because both are List<OrderDto>; the last argument is
     * only the field name that Moshi uses in error messages.
     */
    private val listOfOrderDtoAdapter: JsonAdapter<List<OrderDto>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            OrderDto::class.java
        ),
        emptySet(),
        "snapshot"
    )

    private val listOfOrderDeleteDtoAdapter: JsonAdapter<List<OrderDeleteDto>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            OrderDeleteDto::class.java
        ),
        emptySet(),
        "delete"
    )

    override fun fromJson(reader: JsonReader): OrderUpdateDto {
        var snapshot: List<OrderDto>? = null
        var set: List<OrderDto>? = null
        var delete: List<OrderDeleteDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order of names in options (0 snapshot, 1 set, 2 delete), and a
            // repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> snapshot = listOfOrderDtoAdapter.fromJson(reader)

                1 -> set = listOfOrderDtoAdapter.fromJson(reader)

                2 -> delete = listOfOrderDeleteDtoAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested arrays and objects included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderUpdateDto(
            snapshot = snapshot,
            set = set,
            delete = delete
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderUpdateDto?) {
        if (value == null) {
            // A null value is rejected here, so callers that need JSON null written must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("snapshot")
        listOfOrderDtoAdapter.toJson(writer, value.snapshot)
        writer.name("set")
        listOfOrderDtoAdapter.toJson(writer, value.set)
        writer.name("delete")
        listOfOrderDeleteDtoAdapter.toJson(writer, value.delete)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderUpdateDto)"
}
