/*
 * Converts CreateAdvAlertResponse to and from JSON with Moshi. It reads the object one key at a
 * time through a fixed option table and hands each value to an adapter built once from the
 * supplied Moshi. The JSON key "data" maps to the alert property in both directions. Reading fails
 * if responseId or code is absent or null, while message and alert may be missing or null.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto

class CreateAdvAlertResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateAdvAlertResponse>() {
    /**
     * The positions here are the indices that selectName returns and the when branches switch on,
     * so reordering the strings means renumbering the branches; "data" at index 3 fills alert.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message", "data")

    private val responseIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val alertAdapter: JsonAdapter<AdvAlertDto?> =
        moshi.adapter(AdvAlertDto::class.java, emptySet(), "alert")

    override fun fromJson(reader: JsonReader): CreateAdvAlertResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var alert: AdvAlertDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId", "responseId", reader)
                // code reuses the non-null String adapter shared with responseId. An explicit JSON
                // null throws here, while an absent key is caught after the loop by
                // missingProperty.
                1 -> code = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> message = messageAdapter.fromJson(reader)
                3 -> alert = alertAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateAdvAlertResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            alert = alert
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateAdvAlertResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        responseIdAdapter.toJson(writer, value_.code)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("data")
        alertAdapter.toJson(writer, value_.alert)
        writer.endObject()
    }

    /**
     * The capacity of 44 is exactly the built text: 21 characters of prefix, 22 of class name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CreateAdvAlertResponse").append(')')
    }
}
