/*
 * Converts OrderFormDataRequestDto to and from a JSON object in which three keys differ from the
 * property names: exchange is "ex", symbol is "sym" and source is "orderFormSource". fromJson
 * stores values in local nullable variables in whatever order the keys arrive, and then builds the
 * DTO. Five fields are required: exchange, symbol, source, version and values. The other three,
 * oldField, oldValue and initialPrice, may be absent or null. toJson writes all eight keys in a
 * fixed order, using nested adapters fetched from Moshi once in the constructor.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
public class OrderFormDataRequestDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<OrderFormDataRequestDto>() {
    /**
     * The position of each key here is the index that selectName returns and that the when
     * branches in fromJson match on, so reordering or inserting a key means renumbering those
     * branches; a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ex", "sym", "orderFormSource",
        "version", "values", "oldField", "oldValue", "initialPrice")

    /**
     * One non-null String adapter serves ex, sym and orderFormSource; a JSON null for any of them
     * is caught by the elvis throws in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "exchange")

    private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "version")

    /**
     * Values holds arbitrary JSON; through Moshi's standard Object adapter, nested objects become
     * maps, arrays become lists and numbers become Double.
     */
    private val valuesAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java, Any::class.java), emptySet(),
            "values")

    private val oldFieldAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "oldField")

    private val oldValueAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "oldValue")

    private val initialPriceAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "initialPrice")

    public override fun fromJson(reader: JsonReader): OrderFormDataRequestDto {
        var exchange: String? = null
        var symbol: String? = null
        var source: String? = null
        var version: Int? = null
        var values: Map<String, Any>? = null
        var oldField: String? = null
        var oldValue: Any? = null
        var initialPrice: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails at once, so {"ex": null} throws a
                // JsonDataException naming property exchange and key ex.
                0 -> exchange = stringAdapter.fromJson(reader) ?: throw unexpectedNull("exchange",
                        "ex", reader)
                1 -> symbol = stringAdapter.fromJson(reader) ?: throw unexpectedNull("symbol", "sym",
                        reader)
                2 -> source = stringAdapter.fromJson(reader) ?: throw unexpectedNull("source",
                        "orderFormSource", reader)
                3 -> version = versionAdapter.fromJson(reader) ?: throw unexpectedNull("version",
                        "version", reader)
                4 -> values = valuesAdapter.fromJson(reader) ?: throw unexpectedNull("values",
                        "values", reader)
                // These three keys accept null, and any key that appears twice keeps its later
                // value.
                5 -> oldField = oldFieldAdapter.fromJson(reader)
                6 -> oldValue = oldValueAdapter.fromJson(reader)
                7 -> initialPrice = initialPriceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // unknown keys are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object is read, in this order, so
        // {"ex":"A","sym":"B"} fails on source.
        return OrderFormDataRequestDto(
            exchange = exchange ?: throw missingProperty("exchange", "ex", reader),
            symbol = symbol ?: throw missingProperty("symbol", "sym", reader),
            source = source ?: throw missingProperty("source", "orderFormSource", reader),
            version = version ?: throw missingProperty("version", "version", reader),
            values = values ?: throw missingProperty("values", "values", reader),
            oldField = oldField,
            oldValue = oldValue,
            initialPrice = initialPrice
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OrderFormDataRequestDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ex")
        stringAdapter.toJson(writer, value_.exchange)
        writer.name("sym")
        stringAdapter.toJson(writer, value_.symbol)
        writer.name("orderFormSource")
        stringAdapter.toJson(writer, value_.source)
        writer.name("version")
        versionAdapter.toJson(writer, value_.version)
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)
        // The nullable fields are named even when null; whether "oldField": null reaches the
        // output depends on the writer's serializeNulls setting, because Moshi drops a null value
        // together with its name when that setting is off.
        writer.name("oldField")
        oldFieldAdapter.toJson(writer, value_.oldField)
        writer.name("oldValue")

        oldValueAdapter.toJson(writer, value_.oldValue)
        writer.name("initialPrice")
        initialPriceAdapter.toJson(writer, value_.initialPrice)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(OrderFormDataRequestDto)"
}
