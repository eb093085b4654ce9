/*
 * Converts PlaceOrderAlertResponseDto to and from JSON with the keys "code", "message" and "al".
 * Only code is required: fromJson rejects it when it is explicitly null, and again after the loop
 * when the key never appeared. The message and alert fields stay null when their keys are missing.
 * toJson writes the three keys in a fixed order, and the alert is handled by the AlertDto adapter
 * from Moshi.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.alert.data.entity.AlertDto

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate", "CascadeIf")
internal class PlaceOrderAlertResponseDtoJsonAdapter
constructor(moshi: Moshi) : JsonAdapter<PlaceOrderAlertResponseDto>() {
    // The JSON key for alert is "al", not "alert", while "alert" is only the property name used in
    // error messages.
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "al")

    private val codeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")
    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")
    private val alertAdapter: JsonAdapter<AlertDto?> =
        moshi.adapter(AlertDto::class.java, emptySet(), "alert")

    override fun fromJson(reader: JsonReader): PlaceOrderAlertResponseDto {
        var code: String? = null
        var message: String? = null
        var alert: AlertDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit {"code":null} fails here with unexpectedNull, while a missing key is
                // caught later by missingProperty.
                0 -> {
                    code = codeAdapter.fromJson(reader)
                    code ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    // A null or missing message is accepted and stays null.
                    message = messageAdapter.fromJson(reader)
                }
                2 -> {
                    alert = alertAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For {"message":"m"}, code is still null after the loop, so missingProperty reports
        // "code" and no object is built.
        return PlaceOrderAlertResponseDto(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            alert = alert,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaceOrderAlertResponseDto?): Unit = writer.run {
        // Writing a null value fails unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("code")
        codeAdapter.toJson(writer, value_.code)
        name("message")
        messageAdapter.toJson(writer, value_.message)
        name("al")
        alertAdapter.toJson(writer, value_.alert)
        endObject()
    }

    // The capacity 48 is 21 characters for "GeneratedJsonAdapter(", plus 26 for the class name,
    // plus 1 for ')'.
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("PlaceOrderAlertResponseDto")
        append(')')
    }
}
