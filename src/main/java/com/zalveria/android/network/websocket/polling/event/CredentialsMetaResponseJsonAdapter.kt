/*
 * Reads and writes a CredentialsMetaResponse as a JSON object with keys responseId, code, message
 * and creds, where creds maps string keys to lists of CredentialsEntryMetaDto. fromJson walks the
 * object key by key, matches each name against options, and hands each value to the adapter held
 * for that field. toJson writes the four keys back in a fixed order. One String adapter serves all
 * three string fields.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class CredentialsMetaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CredentialsMetaResponse>() {
    /**
     * Order matters because selectName returns the position in this list, so cases 0 to 3 in
     * fromJson must keep matching it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message", "creds")

    val responseIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "responseId")

    val credsAdapter = moshi.adapter<Map<String, List<CredentialsEntryMetaDto>?>?>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.newParameterizedType(List::class.java, CredentialsEntryMetaDto::class.java),
        ),
        emptySet(),
        "creds",
    )

    override fun fromJson(reader: JsonReader): CredentialsMetaResponse? {
        reader.beginObject()
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var credsOrNull: Map<String, List<CredentialsEntryMetaDto>?>? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values. A repeated known key
            // overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                }

                1 -> {
                    code = responseIdAdapter.fromJson(reader)
                }

                2 -> {
                    message = responseIdAdapter.fromJson(reader)
                }

                3 -> {
                    credsOrNull = credsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Any key left out stays null, so an empty object {} yields a response with all four
        // fields null.
        return CredentialsMetaResponse(responseId, code, message, credsOrNull)
    }

    override fun toJson(writer: JsonWriter, value: CredentialsMetaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.name("code")
        responseIdAdapter.toJson(writer, value.code)
        writer.name("message")
        responseIdAdapter.toJson(writer, value.message)
        writer.name("creds")
        credsAdapter.toJson(writer, value.creds)
        writer.endObject()
    }

    /**
     * The capacity of 45 equals the built length: 20 + 1 + 23 + 1 characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter")
        append('(')
        append("CredentialsMetaResponse")
        append(')')
    }
}
