/*
 * Reads and writes AddCredentialsResponse JSON. fromJson matches keys by their index in options,
 * fills four nullable locals and builds the response in a single constructor call. Every field is
 * optional, so no key is required and no missing-property error is ever thrown. toJson writes the
 * same four keys in a fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddCredentialsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddCredentialsResponse>() {

    /**
     * Indices 0 to 3 from selectName follow this order: creds, responseId, code, message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("creds", "responseId", "code", "message")

    private val credentialsAdapter: JsonAdapter<List<CredentialsDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CredentialsDto::class.java), emptySet(), "credentials")

    /**
     * One String adapter is shared by responseId, code and message; its name argument only labels
     * that adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    /**
     * Missing keys and JSON null both leave a field null, so an empty object {} yields a response
     * with all four fields null.
     */
    override fun fromJson(reader: JsonReader): AddCredentialsResponse? {
        var credentials: List<CredentialsDto>? = null
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    credentials = credentialsAdapter.fromJson(reader)
                }

                1 -> {
                    responseId = stringAdapter.fromJson(reader)
                }

                2 -> {
                    code = stringAdapter.fromJson(reader)
                }

                3 -> {
                    message = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed with their values so that extra server fields do
                    // not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddCredentialsResponse(
            credentials = credentials,
            responseId = responseId,
            code = code,
            message = message,
        )
    }

    /**
     * The capacity 44 is the exact length of the literal.
     */
    override fun toString() = buildString(44) { append("GeneratedJsonAdapter(AddCredentialsResponse)") }

    override fun toJson(
        writer: JsonWriter,
        value_: AddCredentialsResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creds")
        credentialsAdapter.toJson(writer, value_.credentials)
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
