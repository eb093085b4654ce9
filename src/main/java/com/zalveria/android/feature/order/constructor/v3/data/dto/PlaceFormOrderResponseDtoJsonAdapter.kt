/*
 * Converts PlaceFormOrderResponseDto to and from a JSON object with the keys "id" and "alert",
 * passing each value to an adapter taken from the supplied Moshi. fromJson starts both fields as
 * null, so a missing key gives null rather than an error. toJson writes the two keys in a fixed
 * order, and the writer's null setting decides whether null values appear.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate", "CascadeIf")
internal class PlaceFormOrderResponseDtoJsonAdapter
constructor(moshi: Moshi) : JsonAdapter<PlaceFormOrderResponseDto>() {
    // Index 0 is "id" and index 1 is "alert", matching the when branches in fromJson, so
    // reordering these names would send values to the wrong field.
    private val options: JsonReader.Options = JsonReader.Options.of("id", "alert")

    private val orderIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderId")
    private val alertResponseAdapter: JsonAdapter<PlaceOrderAlertResponseDto?> =
        moshi.adapter(PlaceOrderAlertResponseDto::class.java, emptySet(), "alertResponse")

    override fun fromJson(
        reader: JsonReader,
    ): PlaceFormOrderResponseDto {
        var orderId: String? = null
        var alertResponse: PlaceOrderAlertResponseDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys (-1) are skipped by name and value together, so extra server
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one.
                    orderId = orderIdAdapter.fromJson(reader)
                }
                1 -> {
                    alertResponse = alertResponseAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return PlaceFormOrderResponseDto(orderId = orderId, alertResponse = alertResponse)
    }

    override fun toJson(writer: JsonWriter, value_: PlaceFormOrderResponseDto?): Unit = writer.run {
        // A null top-level value is rejected, so callers that need null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("id")
        orderIdAdapter.toJson(writer, value_.orderId)
        name("alert")
        alertResponseAdapter.toJson(writer, value_.alertResponse)
        endObject()
    }

    // The capacity 47 is 21 characters for "GeneratedJsonAdapter(", plus 25 for the class name,
    // plus 1 for ')'.
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("PlaceFormOrderResponseDto")
        append(')')
    }
}
