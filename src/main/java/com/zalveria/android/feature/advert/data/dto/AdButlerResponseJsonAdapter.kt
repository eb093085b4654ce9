/*
 * Converts AdButlerResponse to and from a JSON object with "status" and "placements" keys.
 * fromJson gathers both values while skipping unknown keys, then builds the response, failing when
 * either is missing or null. Placements go through a Moshi map adapter whose values come from the
 * placement adapter. toJson writes both keys back.
 */
package com.zalveria.android.feature.advert.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdButlerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdButlerResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "placements")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Built from a runtime parameterized type because Map<String, AdButlerPlacementDto> cannot be
     * named as a Class.
     */
    private val placementsAdapter: JsonAdapter<Map<String, AdButlerPlacementDto>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            AdButlerPlacementDto::class.java,
        ),
        emptySet(),
        "placements",
    )

    override fun toString(): String = "GeneratedJsonAdapter(AdButlerResponse)"


    /**
     * Neither property has a default, so no bit mask is needed: both must be present and non-null.
     */
    override fun fromJson(reader: JsonReader): AdButlerResponse {
        reader.beginObject()
        var status: String? = null
        var placements: Map<String, AdButlerPlacementDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value fails here with unexpectedNull; an absent key passes this loop
                    // and fails later with missingProperty, so the two errors tell the cases
                    // apart.
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader,
                    )
                }
                1 -> {
                    placements = placementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "placements", "placements", reader,
                    )
                }
            }
        }
        reader.endObject()
        // Raised only after the whole object is consumed, so a missing key is reported at the end
        // of the object.
        return AdButlerResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            placements = placements ?: throw Util.missingProperty("placements", "placements", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdButlerResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("placements")
        placementsAdapter.toJson(writer, value_.placements)
        writer.endObject()
    }
}
