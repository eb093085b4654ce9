/*
 * Converts UpdateAlertRequest to and from JSON. token and al are required, and responseId is
 * optional. Because responseId is not a constructor parameter, fromJson builds the object from
 * token and alert first and assigns responseId afterwards, but only when that key was present in
 * the input.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.alert.data.entity.AlertDto

class UpdateAlertRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateAlertRequest>() {

    /**
     * responseId is listed along with the two constructor fields so that an incoming value can be
     * read and set on the inherited property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token",
        "al",
        "responseId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val alertAdapter: JsonAdapter<AlertDto> =
        moshi.adapter(AlertDto::class.java, emptySet(), "alert")

    private val responseIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): UpdateAlertRequest {
        var token: String? = null
        var alert: AlertDto? = null
        var responseId: String? = null
        // This flag separates a responseId key that is absent from one that is explicitly null;
        // only a key that appeared overwrites the value set by the constructor.
        var responseIdHasOccurred = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                // Errors report the Kotlin property alert together with its JSON name al, so a
                // message shows both.
                1 -> alert = alertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alert",
                    "al", reader)
                2 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdHasOccurred = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction comes after endObject, so it sees every key whatever their order in the
        // input.
        val result = UpdateAlertRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            alert = alert ?: throw Util.missingProperty("alert", "al", reader)
        )
        if (responseIdHasOccurred) {
            // For example, {"token":"t","al":{...}} leaves responseId as set at construction,
            // while adding "responseId":null assigns null explicitly.
            result.responseId = responseId
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: UpdateAlertRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("al")
        alertAdapter.toJson(writer, value_.alert)
        writer.name("responseId")
        // responseId is always written, even when it is null.
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    /**
     * 21 characters for "GeneratedJsonAdapter(", 18 for "UpdateAlertRequest" and 1 for ")" give
     * the capacity of 40.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(UpdateAlertRequest)") }
}
