/*
 * Converts SettingsDataRequest to and from JSON with the keys token and responseId. token is a
 * constructor argument. responseId belongs to the supertype and is assigned after the object
 * exists, and only if the key was read. Serialization writes both keys in a fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDataRequest>() {

    /**
     * The capacity of 41 is 21 characters of prefix, 19 of type name and one parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("SettingsDataRequest")
        append(')')
    }
    /**
     * token maps to index 0 and responseId to index 1; anything else returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "responseId")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "responseId")

    override fun fromJson(reader: JsonReader): SettingsDataRequest {
        var token: String? = null
        var responseId: String? = null
        // This flag records whether responseId appeared at all, so that an explicit null can still
        // overwrite the default while a missing key leaves it untouched.
        var responseId_wasPresent: Boolean = false
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Throws at once on an explicit null token; a missing token is caught after the
                // loop.
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                1 -> { responseId = responseIdAdapter.fromJson(reader); responseId_wasPresent = true }
            }
        }
        reader.endObject()
        val result = SettingsDataRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader))
        // Runs after the constructor because responseId cannot be passed to it.
        if (responseId_wasPresent) {
            result.responseId = responseId
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: SettingsDataRequest?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }
}
