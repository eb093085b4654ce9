/*
 * Reads and writes UpdateAlertsStatusResponse as a JSON object with the keys responseId, code and
 * message. fromJson stores each value in a local as its key appears, in any order, and skips
 * unknown keys. It builds the object only after endObject, so a missing required key is reported
 * once the whole object has been read. toJson writes the three keys in a fixed order.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateAlertsStatusResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateAlertsStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")

    /**
     * Shared by responseId and code, both non-null strings.
     */
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "responseId")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun fromJson(reader: JsonReader): UpdateAlertsStatusResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for responseId or code throws here with the reader's path; only
                // message may be null.
                0 -> responseId = this.responseIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("responseId", "responseId", reader)
                1 -> code = this.responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                2 -> message = this.messageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent responseId or code throws missingProperty; an absent message becomes null.
        return UpdateAlertsStatusResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message)
    }

    override fun toJson(writer: JsonWriter, value_: UpdateAlertsStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        this.responseIdAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        // code reuses the responseId adapter, so writing follows the same non-null String rules as
        // reading.
        this.responseIdAdapter.toJson(writer, value_.code)
        writer.name("message")
        this.messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 48 is the starting capacity: 21 for the prefix, 26 for the type name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("UpdateAlertsStatusResponse").append(')')
    }
}
