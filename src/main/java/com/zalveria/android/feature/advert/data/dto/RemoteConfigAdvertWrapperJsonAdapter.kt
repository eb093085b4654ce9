/*
 * Reads and writes the wrapper object whose only recognised key is "ad". That nested object is
 * handed to the RemoteConfigAdvertDto adapter obtained from Moshi. Unlike the fields of the flat
 * DTO, the "ad" value is mandatory: an explicit null fails at once, and a missing key fails after
 * the object closes. Other keys are skipped.
 */
package com.zalveria.android.feature.advert.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteConfigAdvertWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfigAdvertWrapper>() {

    private val nameOptions = JsonReader.Options.of("ad")

    private val dtoAdapter: JsonAdapter<RemoteConfigAdvertDto> =
        moshi.adapter(RemoteConfigAdvertDto::class.java, emptySet(), "ad")

    override fun fromJson(reader: JsonReader): RemoteConfigAdvertWrapper {

        reader.beginObject()

        var ad: RemoteConfigAdvertDto? = null

        while (reader.hasNext()) {

            when (reader.selectName(nameOptions)) {

                // This throws as soon as "ad" holds JSON null, before the rest of the object is
                // read.
                0 -> ad = dtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ad", "ad", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // ad is still null only when no "ad" key appeared, and that case is reported as a missing
        // property.
        return RemoteConfigAdvertWrapper(
            ad = ad ?: throw Util.missingProperty("ad", "ad", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteConfigAdvertWrapper?) {

        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("ad")
        dtoAdapter.toJson(writer, value.ad)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RemoteConfigAdvertWrapper)"
}
