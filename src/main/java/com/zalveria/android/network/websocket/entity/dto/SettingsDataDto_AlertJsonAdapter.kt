/*
 * Converts SettingsDataDto.Alert to and from a JSON object with a single key, sort. An AlertSort
 * adapter, built from the given Moshi instance, reads and writes that value. Reading uses the same
 * loop as the other adapters here: unknown keys are skipped, and a missing sort leaves the field
 * null.
 */
package com.zalveria.android.network.websocket.entity.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.AlertSort
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
public class SettingsDataDto_AlertJsonAdapter(moshi: Moshi) :
    JsonAdapter<SettingsDataDto.Alert>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sort")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val sortAdapter: JsonAdapter<AlertSort?> = JsonAdapterHelper.adapter(
        moshi, AlertSort::class.java, "sort", "adapter(...)"
    )

    /**
     * An empty object {} decodes to an Alert whose sort is null, and a repeated sort key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): SettingsDataDto.Alert {
        reader.beginObject()
        var sort: AlertSort? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sort = sortAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SettingsDataDto.Alert(sort = sort)
    }

    /**
     * The sort key is written even when the field is null, and a null Alert itself is rejected
     * rather than written.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsDataDto.Alert?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sort")
        sortAdapter.toJson(writer, value_.sort)
        writer.endObject()
    }

    override fun toString(): String =
        MoshiAdapters.sizedString(43, "GeneratedJsonAdapter(SettingsDataDto.Alert)")
}
