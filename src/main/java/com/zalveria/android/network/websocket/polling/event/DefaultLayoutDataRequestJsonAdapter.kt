/*
 * Converts DefaultLayoutDataRequest to and from a JSON object through Moshi, handing each field to
 * a String adapter taken from the supplied Moshi instance. Reading requires a non-null token. The
 * responseId is optional and is copied onto the built object only when its key appeared.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultLayoutDataRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DefaultLayoutDataRequest>() {

    /**
     * The index order here drives the when branches in fromJson: 0 is token and 1 is responseId.
     */
    private val options = JsonReader.Options.of(
        "token",
        "responseId",
    )

    private val tokenAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "token")

    private val responseIdAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): DefaultLayoutDataRequest {
        reader.beginObject()

        var token: String? = null
        var responseId: String? = null
        // Tells an absent responseId key apart from an explicit JSON null, which a null local
        // alone cannot do.
        var isSetResponseId = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader,
                    )

                1 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    isSetResponseId = true
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return DefaultLayoutDataRequest(
            token = token ?: throw Util.missingProperty(
                "token",
                "token",
                reader,
            ),
        ).apply {
            // responseId is not a constructor parameter, so it is set afterwards; for
            // {"token":"t","responseId":null} the property is set to null.
            if (isSetResponseId) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: DefaultLayoutDataRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("token")
        tokenAdapter.toJson(
            writer,
            value.token,
        )

        // The responseId key is written on every call, and a null value is left to the nullable
        // adapter.
        writer.name("responseId")
        responseIdAdapter.toJson(
            writer,
            value.responseId,
        )

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DefaultLayoutDataRequest)"
    }
}
