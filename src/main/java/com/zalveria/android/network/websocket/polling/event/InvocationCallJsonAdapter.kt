/*
 * Converts InvocationCall to and from a JSON object with the keys responseId, url, body, hdrs and
 * mtd. The four String fields share one nullable String adapter, while the headers go through a
 * separate Map<String, String> adapter. fromJson accepts keys in any order, skips unknown ones and
 * makes no presence checks, so a missing key simply yields null. toJson writes all five keys in
 * the order listed.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class InvocationCallJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvocationCall>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "responseId", "url", "body", "hdrs", "mtd"
    )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseId")
    /**
     * Building the Map<String, String> type with Types.newParameterizedType lets Moshi supply a
     * map adapter whose values are read as strings. A nested object as a header value therefore
     * makes fromJson fail.
     */
    private val httpHeadersAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "httpHeaders"
        )

    override fun fromJson(reader: JsonReader): InvocationCall {
        var responseId: String? = null
        var url: String? = null
        var httpBody: String? = null
        var httpHeaders: Map<String, String>? = null
        var httpMethod: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> url = stringAdapter.fromJson(reader)
                2 -> httpBody = stringAdapter.fromJson(reader)
                3 -> httpHeaders = httpHeadersAdapter.fromJson(reader)
                4 -> httpMethod = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The arguments are positional and must follow the constructor order: responseId, url,
        // httpBody, httpHeaders, httpMethod. Swapping two String values would still compile.
        return InvocationCall(responseId, url, httpBody, httpHeaders, httpMethod)
    }

    override fun toJson(writer: JsonWriter, value: InvocationCall?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("body")
        stringAdapter.toJson(writer, value.httpBody)
        writer.name("hdrs")
        httpHeadersAdapter.toJson(writer, value.httpHeaders)
        writer.name("mtd")
        stringAdapter.toJson(writer, value.httpMethod)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("InvocationCall")
        append(')')
    }
}
