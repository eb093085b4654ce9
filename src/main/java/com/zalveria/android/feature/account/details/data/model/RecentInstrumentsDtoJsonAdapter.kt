/*
 * Moshi adapter that converts RecentInstrumentsDto to and from a JSON object with one required
 * instruments array. Each element goes through a list adapter for InstrumentIdDto, obtained once
 * from the supplied Moshi. Reading matches key names against a prebuilt options table and skips
 * unknown keys. It throws if instruments is null or absent. Writing rejects a null value.
 */
package com.zalveria.android.feature.account.details.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto

class RecentInstrumentsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentInstrumentsDto>() {
    /**
     * selectName returns 0 for the instruments key and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instruments")

    private val listOfInstrumentIdDtoAdapter: JsonAdapter<List<InstrumentIdDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    InstrumentIdDto::class.java), emptySet(), "instruments")

    override fun toString(): String = "GeneratedJsonAdapter(RecentInstrumentsDto)"

    override fun fromJson(reader: JsonReader): RecentInstrumentsDto {
        var instruments: List<InstrumentIdDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, unlike a missing key, which is caught
                // only after the object ends.
                0 -> instruments = listOfInstrumentIdDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("instruments", "instruments", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecentInstrumentsDto(
                instruments ?: throw Util.missingProperty("instruments",
                        "instruments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecentInstrumentsDto?) {
        // Null is refused here, so callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instruments")
        listOfInstrumentIdDtoAdapter.toJson(writer, value.instruments)
        writer.endObject()
    }
}
