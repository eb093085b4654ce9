/*
 * Converts PlaceFormOrderResponse to and from a JSON envelope with the keys "responseId", "code",
 * "message" and "data". One String adapter handles all three text fields, and the nested "data"
 * object goes to the PlaceFormOrderResponseDto adapter. Every field starts as null and stays null
 * if its key never appears, so no envelope key is required. The option indices 0 to 3 in fromJson
 * must stay in the same order as the names given to Options.of.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate", "CascadeIf")
internal class PlaceFormOrderResponseJsonAdapter
constructor(moshi: Moshi) : JsonAdapter<PlaceFormOrderResponse>() {
    // The order here gives the indices tested in fromJson: responseId 0, code 1, message 2, data
    // 3.
    private val options: JsonReader.Options =
        JsonReader.Options.of("responseId", "code", "message", "data")

    // This nullable String adapter is also used for code and message, so all three accept a JSON
    // null without error.
    private val responseIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseId")
    private val dataDtoAdapter: JsonAdapter<PlaceFormOrderResponseDto?> =
        moshi.adapter(PlaceFormOrderResponseDto::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PlaceFormOrderResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var data: PlaceFormOrderResponseDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader lined up on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                }
                1 -> {
                    code = responseIdAdapter.fromJson(reader)
                }
                2 -> {
                    message = responseIdAdapter.fromJson(reader)
                }
                3 -> {
                    // The nested object is decoded by its own adapter, so an unknown key inside
                    // "data" is skipped there, not here.
                    data = dataDtoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For an input such as {"code":"x"}, responseId, message and data remain null.
        return PlaceFormOrderResponse(
            responseId = responseId,
            code = code,
            message = message,
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaceFormOrderResponse?): Unit = writer.run {
        // Writing a null envelope fails at once, unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        name("code")
        responseIdAdapter.toJson(writer, value_.code)
        name("message")
        responseIdAdapter.toJson(writer, value_.message)
        name("data")
        dataDtoAdapter.toJson(writer, value_.data)
        endObject()
    }

    // The capacity 44 is 21 characters for "GeneratedJsonAdapter(", plus 22 for
    // "PlaceFormOrderResponse", plus 1 for ')'.
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("PlaceFormOrderResponse")
        append(')')
    }
}
