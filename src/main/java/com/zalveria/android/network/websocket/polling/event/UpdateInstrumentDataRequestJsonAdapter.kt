/*
 * Converts UpdateInstrumentDataRequest to and from a JSON object for Moshi, in the layout Moshi
 * codegen uses for a @JsonClass type. The per-field adapters are looked up once from the Moshi
 * instance when the adapter is built. fromJson streams the object's keys and builds the request
 * from token and data. toJson writes all three keys in a fixed order. responseId is not a
 * constructor argument, so it is assigned after construction, and only when its key appeared in
 * the input.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.network.websocket.entity.dto.InstrumentDataDto

class UpdateInstrumentDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateInstrumentDataRequest>() {

    /**
     * Order matters: selectName returns the position in this list, so the when below reads 0 as
     * token, 1 as data and 2 as responseId.
     */
    private val options = JsonReader.Options.of(
        "token",
        "data",
        "responseId",
    )

    private val tokenAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")

    /**
     * A parameterized type makes Moshi supply an adapter for a List whose elements are
     * InstrumentDataDto, not a raw list.
     */
    private val dataAdapter = moshi.adapter<List<InstrumentDataDto>>(
        Types.newParameterizedType(List::class.java, InstrumentDataDto::class.java),
        emptySet(),
        "data",
    )

    private val responseIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): UpdateInstrumentDataRequest {
        reader.beginObject()

        var token: String? = null
        var data: List<InstrumentDataDto>? = null

        var responseId: String? = null
        // Tells "key absent" apart from "key present with null": a JSON null still sets the flag,
        // and that null is then copied onto the request.
        var isResponseIdPresent = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull here, while a missing key is caught after the
                // loop. A repeated key overwrites the earlier value.
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token", "token", reader
                )

                1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_", "data", reader
                )

                2 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    isResponseIdPresent = true
                }

                -1 -> {
                    // selectName returned -1 for a name not in options, so the name and its whole
                    // value are skipped and unknown fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction throws missingProperty if token or data never appeared, for example for
        // {"token":"t"} with no data key.
        return UpdateInstrumentDataRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        ).apply {
            // When the key was absent, responseId keeps whatever value construction gave it.
            if (isResponseIdPresent) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateInstrumentDataRequest?) {
        if (value == null) {
            // A null request cannot be written directly; only a nullSafe() wrapper handles it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)

        writer.name("data")
        dataAdapter.toJson(writer, value.data)

        // When responseId is null, the output depends on the writer's serializeNulls setting.
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    /**
     * The capacity of 49 is the exact length: 21 for "GeneratedJsonAdapter(", 27 for the type name
     * and 1 for ')'.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("UpdateInstrumentDataRequest").append(')')
    }
}
