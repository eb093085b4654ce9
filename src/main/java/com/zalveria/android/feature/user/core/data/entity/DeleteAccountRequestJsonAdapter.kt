/*
 * Reads and writes DeleteAccountRequest as a JSON object with a single required "token" string.
 * Unknown keys are skipped when reading, and toJson always emits the token.
 */
package com.zalveria.android.feature.user.core.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class DeleteAccountRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAccountRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(DeleteAccountRequest)"

    override fun fromJson(reader: JsonReader): DeleteAccountRequest {
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for token fails at once with an error naming the property
                // and the reader path, because the field is non-null.
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object never contained "token", construction fails here with a missing-property
        // error instead.
        return DeleteAccountRequest(token = token ?: throw Util.missingProperty("token", "token", reader))
    }

    override fun toJson(writer: JsonWriter, value: DeleteAccountRequest?) {
        // A null value is rejected; callers that must write null have to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
