/*
 * Converts CreateAdvAlertRequest to and from a JSON object with token, data and responseId fields.
 * The alert property maps to the data name. responseId is not a constructor parameter, so reading
 * builds the object from token and alert first and sets responseId afterwards. Unknown names are
 * skipped with their values, and a missing or null token or data throws.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto

class CreateAdvAlertRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateAdvAlertRequest>() {
    /**
     * Index order matters for the when below: 0 is token, 1 is data (the alert property), 2 is
     * responseId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "data", "responseId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    private val alertAdapter: JsonAdapter<AdvAlertDto> = moshi.adapter(AdvAlertDto::class.java, emptySet(), "alert")

    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): CreateAdvAlertRequest {
        var token: String? = null
        var alert: AdvAlertDto? = null
        var responseId: String? = null
        // The flag separates an absent responseId from an explicit null. Only a responseId present
        // in the JSON, even null, overwrites what the constructor left.
        var responseIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    token =
                        stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("token", "token", reader)

                1 ->
                    alert =
                        alertAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("alert", "data", reader)

                2 -> {
                    // Unlike token and data, a JSON null is accepted here and stored as null.
                    responseId =
                        responseIdAdapter
                            .fromJson(
                                reader,
                            )
                    responseIdSet = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateAdvAlertRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            alert = alert ?: throw Util.missingProperty("alert", "data", reader),
        ).apply {
            if (responseIdSet) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CreateAdvAlertRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("data")
        alertAdapter.toJson(writer, value.alert)
        // responseId is written even when null. With Moshi's default writer settings a null value
        // drops the name and value from the output.
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateAdvAlertRequest)"
}
