/*
 * Converts InstrumentDataRequest to and from a JSON object with token, id and responseId. Token
 * and id are constructor arguments and must be present and non-null. responseId is not a
 * constructor argument, so it is assigned to the built object afterward and only when its key was
 * read. Writing always names all three keys, with id holding the nested instrument object.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto

class InstrumentDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentDataRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "id",
        "responseId",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token",
    )

    /**
     * The Kotlin property instrumentIdDto maps to the JSON key "id"; both names go into error
     * messages, as the unexpectedNull and missingProperty calls below show.
     */
    private val instrumentIdDtoAdapter: JsonAdapter<InstrumentIdDto> = moshi.adapter(
        InstrumentIdDto::class.java,
        emptySet(),
        "instrumentIdDto",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "responseId",
    )

    override fun fromJson(reader: JsonReader): InstrumentDataRequest {
        var token: String? = null
        var instrumentIdDto: InstrumentIdDto? = null
        var responseId: String? = null
        // Separates an absent responseId from "responseId":null. For {"token":"t","id":{…}} the
        // flag stays false and the constructed value is kept, while adding "responseId":null sets
        // it to null.
        var responseIdHasValue = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token",
                    "token",
                    reader
                )
                1 -> instrumentIdDto = instrumentIdDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "instrumentIdDto",
                    "id",
                    reader
                )

                2 -> {
                    responseId = nullableStringAdapter.fromJson(reader)
                    responseIdHasValue = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so unknown keys later in the object are still
        // consumed; if both token and id are missing, the token error is thrown first.
        var result = InstrumentDataRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            instrumentIdDto = instrumentIdDto ?: throw Util.missingProperty("instrumentIdDto", "id", reader),
        )
        if (responseIdHasValue) {
            result.responseId = responseId
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: InstrumentDataRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("id")
        instrumentIdDtoAdapter.toJson(writer, value_.instrumentIdDto)
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InstrumentDataRequest)"
}
