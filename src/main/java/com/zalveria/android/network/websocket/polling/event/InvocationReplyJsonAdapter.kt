/*
 * Converts InvocationReply to and from the JSON keys responseId, code and body. fromJson reads
 * keys in any order, skips unknown ones and leaves every absent field null. toJson writes all
 * three keys in a fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class InvocationReplyJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvocationReply>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "responseId",
        "code",
        "body"
    )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseId")
    /**
     * The boxed Integer type lets a JSON null map to a null httpCode. The value is read as an
     * integer, so a fractional number such as 200.5 makes reading fail.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "httpCode")

    override fun fromJson(reader: JsonReader): InvocationReply {
        var responseId: String? = null
        var httpCode: Int? = null
        var httpBody: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> httpCode = integerAdapter.fromJson(reader)
                2 -> httpBody = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return InvocationReply(responseId, httpCode, httpBody)
    }

    /**
     * A null httpCode or httpBody is either written as a JSON null or dropped together with its
     * key, depending on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: InvocationReply?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)
        writer.name("code")
        integerAdapter.toJson(writer, value.httpCode)
        writer.name("body")
        stringAdapter.toJson(writer, value.httpBody)
        writer.endObject()
    }

    /**
     * The capacity of 37 matches the length of GeneratedJsonAdapter(InvocationReply): 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("InvocationReply")
        append(')')
    }
}
