/*
 * Reads and writes the single-field OperationalExchangeDto and requires a non-null id. Reading
 * reports two different failures: an explicit JSON null for id, and an object that never contains
 * id. Unknown keys are skipped. Writing always emits exactly the id key.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExchangeDto_OperationalExchangeDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeDto.OperationalExchangeDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): ExchangeDto.OperationalExchangeDto? {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "id": null throws at once through unexpectedNull, before the
                    // rest of the object is read.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If id is still null here, the key never appeared, as in {} or {"x": 1}, so
        // missingProperty is thrown.
        return ExchangeDto.OperationalExchangeDto(
            id = id
                ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: ExchangeDto.OperationalExchangeDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExchangeDto.OperationalExchangeDto)"
    }
}
