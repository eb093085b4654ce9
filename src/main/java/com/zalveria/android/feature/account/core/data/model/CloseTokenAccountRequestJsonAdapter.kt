/*
 * Moshi adapter for CloseTokenAccountRequest, reading and writing token, data and responseId.
 * token and data are constructor values and must be present and non-null. responseId is not a
 * constructor parameter, so fromJson builds the object first and then assigns responseId in apply.
 * The responseId_set flag tells an absent key apart from one given as null, so an absent key
 * leaves whatever value the object already holds. toJson always writes all three keys, including
 * responseId when it is null.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloseTokenAccountRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CloseTokenAccountRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("token", "data", "responseId")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "token"
    )
    private val dataAdapter: JsonAdapter<CloseTokenAccountRequest.Data> =
        moshi.adapter(
            CloseTokenAccountRequest.Data::class.java,
            emptySet(), "data"
        )
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "responseId"
    )

    override fun fromJson(reader: JsonReader): CloseTokenAccountRequest {
        var token: String? = null
        var data: CloseTokenAccountRequest.Data? = null
        var responseId: String? = null
        // Stays false unless key index 2 is read, even if its value is null.
        var responseId_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                2 -> {
                    // A null value is allowed here, unlike token and data.
                    responseId = responseIdAdapter.fromJson(reader)
                    responseId_set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // responseId is only overwritten when the JSON actually contained it
        return CloseTokenAccountRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        ).apply { if (responseId_set) this.responseId = responseId }
    }

    override fun toJson(writer: JsonWriter, value_: CloseTokenAccountRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("data")
        // The nested Data object is written by whichever adapter Moshi resolves for it, with keys
        // taken from its @Json names.
        dataAdapter.toJson(writer, value_.data)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloseTokenAccountRequest)"
}
