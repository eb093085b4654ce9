/*
 * Converts OrderDeleteDto to and from a one-key JSON object such as {"id": 5}. fromJson ignores
 * every other key and requires "id" to be present and non-null, throwing otherwise. toJson always
 * writes exactly that single key.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDeleteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDeleteDto>() {

    private val nameOptions: JsonReader.Options =
        JsonReader.Options.of("id")

    /**
     * Kotlin's Long::class.java is the primitive long class, which matches the non-nullable id
     * property.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): OrderDeleteDto =
        reader.run {
            var id: Long? = null

            beginObject()
            while (hasNext()) {
                when (selectName(nameOptions)) {
                    0 -> {
                        id = idAdapter.fromJson(this)
                        // A JSON null for id is rejected here. An id that never appears is caught
                        // after endObject by the missingProperty throw.
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", this)
                        }
                    }
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            OrderDeleteDto(
                id = id ?: throw Util.missingProperty("id", "id", this),
            )
        }

    override fun toJson(writer: JsonWriter, value: OrderDeleteDto?) {
        // A null value is refused; wrap this adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()

            name("id")
            idAdapter.toJson(this, value.id)

            endObject()
        }
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("OrderDeleteDto").append(')')
        }
}
