/*
 * Converts InstrumentDataResponse to and from JSON with Moshi. fromJson reads the keys in any
 * order into locals, skips unknown keys, and builds the response only if responseId and code both
 * arrived non-null. toJson writes all four keys in a fixed order, nulls included. The per-type
 * adapters are looked up once from the given Moshi and reused on every call.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.network.websocket.entity.dto.InstrumentDataDto

@StabilityInferred(parameters = 0)
class InstrumentDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InstrumentDataResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("responseId", "code", "message", "data")

    private val responseIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    /**
     * This is the same String lookup as responseIdAdapter, but typed as nullable, so a JSON null
     * message is stored rather than rejected.
     */
    private val normalAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val staticAdapter: JsonAdapter<InstrumentDataDto?> =
        moshi.adapter(InstrumentDataDto::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(InstrumentDataResponse)"

    override fun fromJson(reader: JsonReader): InstrumentDataResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var data: InstrumentDataDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here throws at once, whereas an absent key is only caught
                // after the loop.
                0 -> responseId = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "responseId",
                    "responseId",
                    reader
                )

                // code shares the String adapter with responseId and gets the same null check.
                1 -> code = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader
                )

                2 -> message = normalAdapter.fromJson(reader)
                3 -> data = staticAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":"0"} with no responseId fails here even though code was read.
        if (responseId == null) throw Util.missingProperty("responseId", "responseId", reader)
        if (code == null) throw Util.missingProperty("code", "code", reader)
        return InstrumentDataResponse(responseId, code, message, data)
    }

    override fun toJson(
        writer: JsonWriter,
        value: InstrumentDataResponse?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.name("code")
        responseIdAdapter.toJson(writer, value.code)
        writer.name("message")
        normalAdapter.toJson(writer, value.message)
        writer.name("data")
        staticAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
