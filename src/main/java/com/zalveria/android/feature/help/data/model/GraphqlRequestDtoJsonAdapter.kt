/*
 * Converts GraphqlRequestDto to and from a JSON object whose only recognised key is "query".
 * fromJson walks the keys through nameOptions, keeps the query value and skips the rest, then
 * builds the DTO; toJson always writes the one key.
 */
package com.zalveria.android.feature.help.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GraphqlRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GraphqlRequestDto>() {

    /**
     * selectName returns 0 for "query" and -1 for any other key.
     */
    private val nameOptions = JsonReader.Options.of("query")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "query")

    override fun fromJson(reader: JsonReader): GraphqlRequestDto {
        var query: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {

                0 -> {
                    // An explicit JSON null fails here, so the DTO never holds a null query; a
                    // repeated key overwrites the earlier value.
                    stringAdapter.fromJson(reader)?.let { query = it } ?: run {
                        throw Util.unexpectedNull("query", "query", reader)
                    }
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so both name and value must be
                    // skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // If no query key appeared in the object, query is still null here and parsing fails.
        return query?.let { GraphqlRequestDto(query = it) } ?: run {
            throw Util.missingProperty("query", "query", reader)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GraphqlRequestDto?
    ) {
        // Callers that need null written as JSON null wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("query")
        stringAdapter.toJson(writer, value_.query)

        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length of "GeneratedJsonAdapter(GraphqlRequestDto)": 20 + 1 + 17 + 1.
        return buildString(capacity = 39) {
            append("GeneratedJsonAdapter")
            append('(')
            append("GraphqlRequestDto")
            append(')')
        }
    }
}
