/*
 * Reads and writes DefaultLayoutDataResponse as a JSON object with Moshi. fromJson walks the
 * object key by key and stores each recognised field in a local, then builds the response once the
 * object closes. responseId and code must be present and non-null, while message and data may be
 * absent or null. toJson writes the four keys in a fixed order whatever their values. Nested
 * layout data is handed to the adapter Moshi supplies for LayoutDataDto.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.network.websocket.entity.dto.LayoutDataDto

class DefaultLayoutDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DefaultLayoutDataResponse>() {

    /**
     * Positions 0 to 3 match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "responseId",
        "code",
        "message",
        "data",
    )

    private val responseIdAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "responseId")

    private val messageAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "message")

    private val dataAdapter =
        moshi.adapter<LayoutDataDto?>(LayoutDataDto::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): DefaultLayoutDataResponse {
        reader.beginObject()

        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var data: LayoutDataDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> responseId = responseIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "responseId",
                        "responseId",
                        reader,
                    )

                // code is read with the responseId adapter, since both are non-null Strings; a
                // JSON null here raises unexpectedNull naming code.
                1 -> code = responseIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )

                // message and data accept null or absence, and both end as null when missing.
                2 -> message = messageAdapter.fromJson(reader)

                3 -> data = dataAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing responseId or code throws missingProperty only after the whole object is
        // consumed; for example, {"responseId":"r"} fails on code.
        return DefaultLayoutDataResponse(
            responseId = responseId ?: throw Util.missingProperty(
                "responseId",
                "responseId",
                reader,
            ),

            code = code ?: throw Util.missingProperty(
                "code",
                "code",
                reader,
            ),

            message = message,
            data = data,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DefaultLayoutDataResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("responseId")
        responseIdAdapter.toJson(
            writer,
            value.responseId,
        )

        writer.name("code")
        responseIdAdapter.toJson(
            writer,
            value.code,
        )

        writer.name("message")
        messageAdapter.toJson(
            writer,
            value.message,
        )

        // The data key is written on every call; how a null value appears is left to dataAdapter
        // and the writer.
        writer.name("data")
        dataAdapter.toJson(
            writer,
            value.data,
        )

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DefaultLayoutDataResponse)"
    }
}
