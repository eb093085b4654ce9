/*
 * Converts PlaceFormOrderDto to and from JSON, mapping short keys such as "ex" and "sd" to the
 * Kotlin properties. fromJson makes every field mandatory in two stages. An explicit JSON null
 * fails as soon as its value is read, while a key that never appears is caught only after the
 * object is closed. Unknown keys are skipped. The three string fields share one adapter, and the
 * form values are read as a map with string keys and untyped values.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.OrderSide
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class PlaceFormOrderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceFormOrderDto>() {
    private val options = JsonReader.Options.of("ex", "sym", "orderFormSource", "values", "sd")
    private val stringAdapter = MoshiAdapters.classAdapter<String?>(moshi, String::class.java, "exchange", "adapter(...)")
    /**
     * The map values are typed Any, so their runtime types are whatever the adapter resolved for
     * Any produces; the DTO does not constrain them.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = JsonAdapterHelper.typeAdapter(moshi, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), "formValues", "adapter(...)")
    private val orderSideAdapter = MoshiAdapters.classAdapter<OrderSide?>(moshi, OrderSide::class.java, "orderSide", "adapter(...)")
    override fun fromJson(reader: JsonReader): PlaceFormOrderDto {
        reader.beginObject()
        var exchangeValue: String? = null
        var symbolValue: String? = null
        var sourceValue: String? = null
        var formValuesValue: Map<String, Any>? = null
        var orderSideValue: OrderSide? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    exchangeValue = stringAdapter.fromJson(reader)
                    // A non-null value skips the throw. {"ex": null} instead fails here with
                    // unexpectedNull, naming both exchange and ex, before the rest of the object
                    // is read.
                    if (exchangeValue != null) continue
                    throw Util.unexpectedNull("exchange", "ex", reader)}
                1 -> {
                    symbolValue = stringAdapter.fromJson(reader)
                    if (symbolValue != null) continue
                    throw Util.unexpectedNull("symbol", "sym", reader)}
                2 -> {
                    sourceValue = stringAdapter.fromJson(reader)
                    if (sourceValue != null) continue
                    throw Util.unexpectedNull("source", "orderFormSource", reader)}
                3 -> {
                    formValuesValue = mapOfStringAnyAdapter.fromJson(reader)
                    if (formValuesValue != null) continue
                    throw Util.unexpectedNull("formValues", "values", reader)}
                4 -> {
                    orderSideValue = orderSideAdapter.fromJson(reader)
                    if (orderSideValue != null) continue
                    throw Util.unexpectedNull("orderSide", "sd", reader)}
                -1 -> { reader.skipName()
                    reader.skipValue()
                    continue }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so for {"ex":"A","sym":"B"} the error reported is
        // for source, even though values and sd are also missing. After these checks the locals
        // smart-cast to non-null for the constructor.
        if (exchangeValue == null) throw Util.missingProperty("exchange", "ex", reader)
        if (symbolValue == null) throw Util.missingProperty("symbol", "sym", reader)
        if (sourceValue == null) throw Util.missingProperty("source", "orderFormSource", reader)
        if (formValuesValue == null) throw Util.missingProperty("formValues", "values", reader)
        if (orderSideValue == null) throw Util.missingProperty("orderSide", "sd", reader)
        return PlaceFormOrderDto(exchangeValue, symbolValue, sourceValue, formValuesValue, orderSideValue)
    }
    /**
     * Writes the five keys in a fixed order. A null input is refused with the nullSafe hint,
     * because this method handles only a present DTO.
     */
    override fun toJson(writer: JsonWriter, value: PlaceFormOrderDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ex")
        stringAdapter.toJson(writer, value.exchange)
        writer.name("sym")
        stringAdapter.toJson(writer, value.symbol)
        writer.name("orderFormSource")
        stringAdapter.toJson(writer, value.source)
        writer.name("values")
        mapOfStringAnyAdapter.toJson(writer, value.formValues)
        writer.name("sd")
        orderSideAdapter.toJson(writer, value.orderSide)
        writer.endObject()
    }
    /**
     * 39 is the length of the returned label.
     */
    override fun toString(): String {
        return JsonAdapterHelper.stringWithCapacity(39, "GeneratedJsonAdapter(PlaceFormOrderDto)")
    }
}
