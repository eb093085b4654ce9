/*
 * Converts DisconnectCredentialsRequest to and from JSON with Moshi, handing the nested Data
 * object to the adapter Moshi resolves for that class. fromJson collects token, data and
 * responseId into locals while scanning keys, skips anything else, and then builds the request.
 * Both token and data are required and must be non-null. responseId is applied to the built object
 * only if its key was seen, and toJson emits token, data and responseId in that order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisconnectCredentialsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DisconnectCredentialsRequest>() {

    /**
     * Index 0 is token, 1 is data and 2 is responseId; reordering these means reordering the when
     * branches.
     */
    private val options = JsonReader.Options.of(
        "token",
        "data",
        "responseId",
    )

    private val tokenAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "token")

    private val dataAdapter =
        moshi.adapter<DisconnectCredentialsRequest.Data>(
            DisconnectCredentialsRequest.Data::class.java, emptySet(), "data"
        )

    private val responseIdAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): DisconnectCredentialsRequest {
        reader.beginObject()

        var token: String? = null
        var data: DisconnectCredentialsRequest.Data? = null
        var responseId: String? = null
        // Records whether responseId appeared at all, since a null local cannot tell an explicit
        // null from a missing key.
        var isSetResponseId = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader,
                    )

                // A data key that is present but null fails here via unexpectedNull, which reports
                // the property as data_ and the JSON key as data.
                1 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader,
                    )

                2 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    isSetResponseId = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing token or data throws missingProperty only after endObject, so {"token":"t"} is
        // read in full and then rejected for data.
        return DisconnectCredentialsRequest(
            token = token ?: throw Util.missingProperty(
                "token",
                "token",
                reader,
            ),

            data = data ?: throw Util.missingProperty(
                "data_",
                "data",
                reader,
            ),
        ).apply {
            // responseId lives outside the constructor, so it is assigned afterwards, and only
            // when its key was read.
            if (isSetResponseId){
                this.responseId = responseId
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: DisconnectCredentialsRequest?,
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

        writer.name("data")
        dataAdapter.toJson(
            writer,
            value.data,
        )

        writer.name("responseId")
        responseIdAdapter.toJson(
            writer,
            value.responseId,
        )

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DisconnectCredentialsRequest)"
    }
}
