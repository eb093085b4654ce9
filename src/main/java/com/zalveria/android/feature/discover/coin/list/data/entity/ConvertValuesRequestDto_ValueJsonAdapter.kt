/*
 * Converts one ConvertValuesRequestDto.Value to and from a JSON object with the keys asset and
 * value. The amount goes through a BigDecimal adapter looked up from Moshi, so how the number
 * appears in JSON depends on that adapter. Unknown keys are skipped and missing keys leave null,
 * and toJson always writes asset first and then value.
 */
package com.zalveria.android.feature.discover.coin.list.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class ConvertValuesRequestDto_ValueJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConvertValuesRequestDto.Value>() {
    /**
     * selectName maps asset to 0, value to 1 and any other name to -1; the branches below rely on
     * this order.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(/* strings = */ "asset",
            /* strings = */ "value")

    private val assetAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet<Annotation>(), "asset")

    private val valueAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet<Annotation>(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(ConvertValuesRequestDto.Value)"

    override fun fromJson(reader: JsonReader): ConvertValuesRequestDto.Value {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var asset: String? = null
        var value: BigDecimal? = null
        while (_reader.hasNext()) {
            // A repeated key replaces the earlier value, so in {"value":1,"value":2} the result
            // holds 2.
            when (_reader.selectName(nameOptions)) {
                0 -> asset = assetAdapter.fromJson(_reader)
                1 -> value = valueAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return ConvertValuesRequestDto.Value(
                asset = asset,
                value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConvertValuesRequestDto.Value?) {
        // A non-null object is required here, and callers that need JSON null must wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset")
        assetAdapter.toJson(writer, value_.asset)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
