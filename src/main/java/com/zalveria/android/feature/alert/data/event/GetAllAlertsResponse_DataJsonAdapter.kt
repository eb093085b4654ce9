/*
 * Converts the nested GetAllAlertsResponse.Data to and from a JSON object. It maps the JSON key
 * regularAlerts to priceAlerts and complexAlerts to advAlerts, using list adapters built from
 * Moshi at construction. Both fields are optional when reading, and both keys are always written.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto
import com.zalveria.android.feature.alert.data.entity.AlertDto

class GetAllAlertsResponse_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAllAlertsResponse.Data>() {

    /**
     * Index 0 is regularAlerts and index 1 is complexAlerts, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regularAlerts",
        "complexAlerts")

    /**
     * Types.newParameterizedType builds the generic List<AlertDto> type, so Moshi returns an
     * adapter for the whole list rather than for a single element.
     */
    private val priceAlertsAdapter: JsonAdapter<List<AlertDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AlertDto::class.java),
            emptySet(), "priceAlerts")

    private val advAlertsAdapter: JsonAdapter<List<AdvAlertDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdvAlertDto::class.java),
            emptySet(), "advAlerts")

    /**
     * Neither field is required, so an empty object {} yields Data with both lists null instead of
     * throwing.
     */
    override fun fromJson(reader: JsonReader): GetAllAlertsResponse.Data {
        var priceAlerts: List<AlertDto>? = null
        var advAlerts: List<AdvAlertDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> priceAlerts = priceAlertsAdapter.fromJson(reader)
                1 -> advAlerts = advAlertsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAllAlertsResponse.Data(
            priceAlerts = priceAlerts,
            advAlerts = advAlerts
        )
    }

    /**
     * A Data value passed in as null throws here; any null inside a list field is handed on to
     * that field's adapter.
     */
    override fun toJson(writer: JsonWriter, value_: GetAllAlertsResponse.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regularAlerts")
        priceAlertsAdapter.toJson(writer, value_.priceAlerts)
        writer.name("complexAlerts")
        advAlertsAdapter.toJson(writer, value_.advAlerts)
        writer.endObject()
    }

    /**
     * 21 characters for "GeneratedJsonAdapter(", 25 for "GetAllAlertsResponse.Data" and 1 for ")"
     * give the capacity of 47.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(GetAllAlertsResponse.Data)") }
}
