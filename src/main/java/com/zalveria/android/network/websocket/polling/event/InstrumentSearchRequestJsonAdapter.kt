/*
 * Moshi adapter for InstrumentSearchRequest that maps its short keys to the constructor fields. It
 * handles responseId separately, because that value belongs to the superclass and not the
 * constructor. fromJson collects values in locals, builds the request, and copies responseId onto
 * it only when the key was present. toJson writes all seven keys, nulls included.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class InstrumentSearchRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InstrumentSearchRequest>() {

    /**
     * The index order here must match the when branches in fromJson; responseId is index 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ex", "ptrn", "frst", "sz", "shc", "so", "responseId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "exchange")

    /**
     * javaObjectType asks for a boxed Integer, so a JSON null reads as null instead of failing as
     * a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "first")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showCurrencies")

    override fun toString(): String = "GeneratedJsonAdapter(InstrumentSearchRequest)"

    override fun fromJson(reader: JsonReader): InstrumentSearchRequest {
        var exchange: String? = null
        var pattern: String? = null
        var first: Int? = null
        var size: Int? = null
        var showCurrencies: Boolean? = null
        var sortOrder: String? = null
        var responseId: String? = null
        // Tells a JSON null responseId apart from an absent one: {"responseId":null} sets the
        // flag, while a missing key does not.
        var responseIdSetExplicitly = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> exchange = nullableStringAdapter.fromJson(reader)
                1 -> pattern = nullableStringAdapter.fromJson(reader)
                2 -> first = nullableIntAdapter.fromJson(reader)
                3 -> size = nullableIntAdapter.fromJson(reader)
                4 -> showCurrencies = nullableBooleanAdapter.fromJson(reader)
                5 -> sortOrder = nullableStringAdapter.fromJson(reader)
                6 -> {
                    responseId = nullableStringAdapter.fromJson(reader)
                    responseIdSetExplicitly = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return InstrumentSearchRequest(
            exchange = exchange,
            pattern = pattern,
            first = first,
            size = size,
            showCurrencies = showCurrencies,
            sortOrder = sortOrder
        ).apply {
            // When the key was absent, responseId keeps whatever the superclass constructor gave
            // it. When the key was present, even as null, it is overwritten.
            if (responseIdSetExplicitly) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: InstrumentSearchRequest?,
    ) {
        // Writing a null request needs the nullSafe wrapper, because this adapter itself rejects
        // null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("ex")
        nullableStringAdapter.toJson(writer, value.exchange)

        writer.name("ptrn")
        nullableStringAdapter.toJson(writer, value.pattern)

        writer.name("frst")
        nullableIntAdapter.toJson(writer, value.first)

        writer.name("sz")
        nullableIntAdapter.toJson(writer, value.size)

        writer.name("shc")
        nullableBooleanAdapter.toJson(writer, value.showCurrencies)

        writer.name("so")
        nullableStringAdapter.toJson(writer, value.sortOrder)

        // responseId is read from the superclass property, so a value set after construction is
        // written out.
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value.responseId)

        writer.endObject()
    }
}
