/*
 * Converts BarDto to and from a JSON object keyed o, h, l, c, v, dt, mt, cur and ind. fromJson
 * reads the object once, matches each key against a fixed options table and hands the value to a
 * per-type adapter fetched from Moshi at construction. Unmatched keys are skipped. toJson writes
 * all nine keys in table order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BarDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BarDto>() {
    /**
     * The order of keys here sets the indices selectName returns, and the when branches in
     * fromJson depend on them; inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("o", "h", "l", "c", "v", "dt", "mt", "cur", "ind")

    /**
     * The boxed Java type is requested so that null values are accepted; this one adapter serves
     * all six double fields.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "open")

    private val longAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "openTime")

    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCurrent")

    /**
     * Built from nested parameterized types so Moshi decodes the value into a map of string keys
     * to maps of string keys to doubles.
     */
    private val indicatorsAdapter: JsonAdapter<Map<String, Map<String, Double>>?> =
            moshi.adapter(Types.newParameterizedType(
                    MutableMap::class.java,
                    String::class.java,
                    Types.newParameterizedType(MutableMap::class.java, String::class.java,
                            Double::class.javaObjectType)),
                    emptySet(), "indicators")

    override fun fromJson(reader: JsonReader): BarDto {
        reader.beginObject()
        // Every field starts as null, so a key missing from the input stays null in the result,
        // and a repeated key keeps its last value.
        var open: Double? = null
        var high: Double? = null
        var low: Double? = null
        var close: Double? = null
        var volume: Double? = null
        var delta: Double? = null
        var openTime: Long? = null
        var isCurrent: Boolean? = null
        var indicators: Map<String, Map<String, Double>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> open = this.doubleAdapter.fromJson(reader)
                1 -> high = this.doubleAdapter.fromJson(reader)
                2 -> low = this.doubleAdapter.fromJson(reader)
                3 -> close = this.doubleAdapter.fromJson(reader)
                4 -> volume = this.doubleAdapter.fromJson(reader)
                5 -> delta = this.doubleAdapter.fromJson(reader)
                6 -> openTime = this.longAdapter.fromJson(reader)
                7 -> isCurrent = this.booleanAdapter.fromJson(reader)
                8 -> indicators = this.indicatorsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BarDto(open, high, low, close, volume, delta, openTime, isCurrent, indicators)
    }

    override fun toJson(writer: JsonWriter, value: BarDto?) {
        // Refuses null instead of writing a JSON null, because this adapter always emits an
        // object.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Fields are written under the same short keys and in the same order as the options table;
        // null fields are passed to the delegate adapters unchanged.
        writer.name("o")
        this.doubleAdapter.toJson(writer, value.open)
        writer.name("h")
        this.doubleAdapter.toJson(writer, value.high)
        writer.name("l")
        this.doubleAdapter.toJson(writer, value.low)
        writer.name("c")
        this.doubleAdapter.toJson(writer, value.close)
        writer.name("v")
        this.doubleAdapter.toJson(writer, value.volume)
        writer.name("dt")
        this.doubleAdapter.toJson(writer, value.delta)
        writer.name("mt")
        this.longAdapter.toJson(writer, value.openTime)
        writer.name("cur")
        this.booleanAdapter.toJson(writer, value.isCurrent)
        writer.name("ind")
        this.indicatorsAdapter.toJson(writer, value.indicators)
        writer.endObject()
    }

    /**
     * The capacity of 28 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 6
     * for "BarDto" and 1 for ")".
     */
    override fun toString() = buildString(28) {
        append("GeneratedJsonAdapter(").append("BarDto").append(')')
    }
}
