/*
 * Reads and writes SetDefaultAccountResponse as a JSON object with the keys responseId, code and
 * message. fromJson stores each recognised key in a local variable, skips unknown keys, and builds
 * the response after endObject. toJson writes the same three keys in the same order. All fields
 * are nullable, so missing keys or nulls never cause a failure here.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class SetDefaultAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SetDefaultAccountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")
    /**
     * The three fields share one nullable String adapter because their types are identical.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): SetDefaultAccountResponse {
        reader.beginObject()
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Branch numbers follow the order in options; unknown names return -1 and their
                // values are skipped.
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Absent keys and explicit nulls both give null fields; for example, {"message":"m"}
        // leaves responseId and code null.
        return SetDefaultAccountResponse(responseId, code, message)
    }

    override fun toJson(writer: JsonWriter, value_: SetDefaultAccountResponse?) {
        // A null response cannot be written directly; wrap this adapter with nullSafe() for that.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetDefaultAccountResponse)"
}
