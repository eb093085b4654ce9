/*
 * Converts SaveOrderFormInputDto to and from JSON with the keys "ex", "sym" and "values", all
 * three of which are required. Each field is checked twice in fromJson: an explicit null fails at
 * once with unexpectedNull, and a key that never appeared fails after the loop with
 * missingProperty. One String adapter serves both exchange and symbol. The map is decoded through
 * an adapter for Map<String, Any> built from a parameterized type, so the shape of each value is
 * left to that adapter.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate", "CascadeIf")
internal class SaveOrderFormInputDtoJsonAdapter
constructor(moshi: Moshi) : JsonAdapter<SaveOrderFormInputDto>() {
    // Indices 0, 1 and 2 in fromJson depend on this order of names.
    private val options: JsonReader.Options = JsonReader.Options.of("ex", "sym", "values")

    // This single non-null String adapter is reused for symbol, so both fields follow the same
    // null rules.
    private val exchangeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "exchange")
    // A parameterized type is needed because the class Map alone does not carry its String and Any
    // type arguments.
    private val formValuesAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "formValues",
        )

    override fun fromJson(
        reader: JsonReader,
    ): SaveOrderFormInputDto {
        var exchange: String? = null
        var symbol: String? = null
        var formValues: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    exchange = exchangeAdapter.fromJson(reader)
                    // The elvis throw stops the parse as soon as a key holds null, reporting the
                    // Kotlin property name and the JSON key together.
                    exchange ?: throw Util.unexpectedNull("exchange", "ex", reader)
                }
                1 -> {
                    symbol = exchangeAdapter.fromJson(reader)
                    symbol ?: throw Util.unexpectedNull("symbol", "sym", reader)
                }
                2 -> {
                    formValues = formValuesAdapter.fromJson(reader)
                    // An empty object {} for "values" passes this check, because only a null map
                    // is rejected.
                    formValues ?: throw Util.unexpectedNull("formValues", "values", reader)
                }
            }
        }
        reader.endObject()
        // Given {"ex":"A","sym":"B"}, exchange and symbol are set but formValues is null, so
        // missingProperty reports "formValues"/"values".
        return SaveOrderFormInputDto(
            exchange = exchange ?: throw Util.missingProperty("exchange", "ex", reader),
            symbol = symbol ?: throw Util.missingProperty("symbol", "sym", reader),
            formValues = formValues ?: throw Util.missingProperty("formValues", "values", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SaveOrderFormInputDto?): Unit = writer.run {
        // A null value is refused unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("ex")
        exchangeAdapter.toJson(writer, value_.exchange)
        name("sym")
        exchangeAdapter.toJson(writer, value_.symbol)
        name("values")
        formValuesAdapter.toJson(writer, value_.formValues)
        endObject()
    }

    // The capacity 43 is 21 characters for "GeneratedJsonAdapter(", plus 21 for
    // "SaveOrderFormInputDto", plus 1 for ')'.
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("SaveOrderFormInputDto")
        append(')')
    }
}
