/*
 * Converts a ConvertValuesRequestDto to and from a JSON object with the keys targetAsset and
 * values, using Moshi. Each field goes through a delegate adapter that is resolved from the Moshi
 * instance once, at construction. The list elements therefore use whatever adapter that Moshi has
 * for ConvertValuesRequestDto.Value. Reading accepts missing and extra keys, and writing always
 * emits both keys in a fixed order.
 */
package com.zalveria.android.feature.discover.coin.list.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class ConvertValuesRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConvertValuesRequestDto>() {
    /**
     * The order of these names sets the indexes that selectName returns: 0 for targetAsset, 1 for
     * values, and -1 for any other name, which the when in fromJson depends on.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(/* strings = */ "targetAsset",
            /* strings = */ "values")

    private val targetAssetAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet<Annotation>(), "targetAsset")

    private val valuesAdapter: JsonAdapter<List<ConvertValuesRequestDto.Value>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ConvertValuesRequestDto.Value::class.java), emptySet<Annotation>(), "values")

    override fun toString(): String = "GeneratedJsonAdapter(ConvertValuesRequestDto)"

    override fun fromJson(reader: JsonReader): ConvertValuesRequestDto {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var targetAsset: String? = null
        var values: List<ConvertValuesRequestDto.Value>? = null
        while (_reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, and a key that
            // is absent leaves its field null.
            when (_reader.selectName(nameOptions)) {
                0 -> targetAsset = targetAssetAdapter.fromJson(_reader)
                1 -> values = valuesAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return ConvertValuesRequestDto(
                targetAsset = targetAsset,
                values = values
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConvertValuesRequestDto?) {
        // A null object is rejected here instead of being written as JSON null, while a null field
        // inside a non-null object is passed to its delegate adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetAsset")
        targetAssetAdapter.toJson(writer, value_.targetAsset)
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
