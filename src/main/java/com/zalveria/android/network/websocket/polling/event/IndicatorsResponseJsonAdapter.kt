/*
 * Reads and writes IndicatorsResponse as a JSON object with responseId, indicators and groups. All
 * three properties are optional: fromJson leaves a missing or null key as null and never throws
 * for absence. Each array goes to a Set adapter built from its element type. toJson always names
 * all three keys in the same order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.indicator.data.description.IndicatorDescDto
import com.zalveria.android.feature.indicator.data.description.IndicatorGroupDto

class IndicatorsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IndicatorsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "responseId",
        "indicators",
        "groups",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "responseId",
    )

    /**
     * Types.newParameterizedType keeps the element type, so Moshi can find the IndicatorDescDto
     * adapter for each array element; a plain Set class would not carry it.
     */
    private val nullableSetOfIndicatorDescAdapter: JsonAdapter<Set<IndicatorDescDto>?> = moshi.adapter(
        Types.newParameterizedType(Set::class.java, IndicatorDescDto::class.java),
        emptySet(),
        "indicators",
    )

    private val nullableSetOfIndicatorGroupAdapter: JsonAdapter<Set<IndicatorGroupDto>?> = moshi.adapter(
        Types.newParameterizedType(Set::class.java, IndicatorGroupDto::class.java),
        emptySet(),
        "groups",
    )

    override fun fromJson(reader: JsonReader): IndicatorsResponse {
        var responseId: String? = null
        var indicators: Set<IndicatorDescDto>? = null
        var groups: Set<IndicatorGroupDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // No branch here rejects null, so "groups":null and an absent groups key both end as
            // null. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> responseId = nullableStringAdapter.fromJson(reader)
                1 -> indicators = nullableSetOfIndicatorDescAdapter.fromJson(reader)
                2 -> groups = nullableSetOfIndicatorGroupAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return IndicatorsResponse(
            responseId = responseId,
            indicators = indicators,
            groups = groups,
        )
    }

    override fun toJson(writer: JsonWriter, value_: IndicatorsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        // A null value is written as JSON null, which Moshi's writer drops together with its name
        // unless serializeNulls is enabled.
        nullableStringAdapter.toJson(writer, value_.responseId)
        writer.name("indicators")
        nullableSetOfIndicatorDescAdapter.toJson(writer, value_.indicators)
        writer.name("groups")
        nullableSetOfIndicatorGroupAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IndicatorsResponse)"
}
