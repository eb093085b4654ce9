/*
 * Reads and writes ConvertValuesResponseDto as a JSON object whose only recognised key is values,
 * which holds a list of BigDecimal. The list goes through a List<BigDecimal> adapter resolved from
 * Moshi at construction, so each number is parsed by the BigDecimal adapter that this Moshi
 * instance has.
 */
package com.zalveria.android.feature.discover.coin.list.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class ConvertValuesResponseDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConvertValuesResponseDto>() {
    /**
     * With a single name, selectName yields 0 for values and -1 for every other key.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(/* strings = */ "values")

    private val valuesAdapter: JsonAdapter<List<BigDecimal>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    BigDecimal::class.java), emptySet<Annotation>(), "values")

    override fun toString(): String = "GeneratedJsonAdapter(ConvertValuesResponseDto)"

    override fun fromJson(reader: JsonReader): ConvertValuesResponseDto {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var values: List<BigDecimal>? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(nameOptions)) {
                // A repeated values key replaces the earlier list, and if the key is absent the
                // result holds null.
                0 -> values = valuesAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return ConvertValuesResponseDto(values = values)
    }

    override fun toJson(writer: JsonWriter, value_: ConvertValuesResponseDto?) {
        // Null is refused instead of being written, unlike a null values list, which is passed on
        // to the delegate.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
