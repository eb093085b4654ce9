/*
 * Reads and writes UpdateAlertResponse as a JSON object with the keys responseId, code, message
 * and al. fromJson stores each value in a local as its key appears, in any order, and skips
 * unknown keys. It builds the object only after the closing brace is read. toJson writes all four
 * keys in a fixed order. responseId and code share one non-null String adapter, so a JSON null for
 * either throws at once, while message and al accept null.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.alert.data.entity.AlertDto

public class UpdateAlertResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateAlertResponse>() {
    /**
     * The index of each key here is what selectName returns and what the when branches below match
     * on, so adding or reordering a key means renumbering those branches; the alert property
     * travels under the short key "al".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message", "al")

    /**
     * Serves both responseId and code, since both are non-null strings.
     */
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "responseId")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * The name "alert" passed here is the Kotlin property, not the JSON key "al", and is used only
     * in error messages.
     */
    private val alertAdapter: JsonAdapter<AlertDto?> = moshi.adapter(AlertDto::class.java, emptySet(),
            "alert")

    override fun fromJson(reader: JsonReader): UpdateAlertResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var alert: AlertDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for a required field fails here and reports the reader's path,
                // before any object is built.
                0 -> responseId = this.responseIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("responseId", "responseId", reader)
                1 -> code = this.responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                2 -> message = this.messageAdapter.fromJson(reader)
                3 -> alert = this.alertAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field whose key never appeared throws missingProperty here, while message and
        // alert left unset simply stay null.
        return UpdateAlertResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            alert = alert)
    }

    override fun toJson(writer: JsonWriter, value_: UpdateAlertResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        this.responseIdAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        this.responseIdAdapter.toJson(writer, value_.code)
        writer.name("message")
        this.messageAdapter.toJson(writer, value_.message)
        // Written as "al" to match the key in options, so output from toJson reads back through
        // fromJson.
        writer.name("al")
        this.alertAdapter.toJson(writer, value_.alert)
        writer.endObject()
    }

    /**
     * 41 is only the builder's starting capacity: 21 characters for "GeneratedJsonAdapter(", 19
     * for the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UpdateAlertResponse").append(')')
    }
}
