/*
 * Converts a BarsRequest to and from a JSON object whose keys are the short wire names in options.
 * fromJson reads the keys in any order into local nullable variables and skips unknown keys. It
 * then builds the request through its constructor and applies responseId afterwards. toJson writes
 * all nine keys back in a fixed order. The typed sub-adapters are resolved from the Moshi instance
 * once, at construction, and reused on every call, so one String adapter serves the ex, sym and
 * responseId keys.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.model.enums.Timeframe

internal class BarsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BarsRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the when branches in fromJson; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ex", "sym", "n",
        "tf", "t", "bf",
        "type", "ind", "responseId",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "exchange")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    private val timeframeAdapter: JsonAdapter<Timeframe?> = moshi.adapter(Timeframe::class.java, emptySet(), "timeframe")
    private val barTypeAdapter: JsonAdapter<BarType?> = moshi.adapter(BarType::class.java, emptySet(), "barType")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "before")
    private val graphTypeAdapter: JsonAdapter<GraphType?> = moshi.adapter(GraphType::class.java, emptySet(), "type")
    private val mapAdapter: JsonAdapter<Map<String, String?>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "indicators",
    )

    override fun fromJson(reader: JsonReader): BarsRequest {
        var exchange: String? = null
        var symbol: String? = null
        var count: Int? = null
        var timeframe: Timeframe? = null
        var barType: BarType? = null
        var before: Long? = null
        var type: GraphType? = null
        var indicators: Map<String, String?>? = null
        var responseId: String? = null
        // Records whether the key appeared at all, because a null responseId on its own cannot
        // tell an explicit JSON null from an absent key.
        var responseIdSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // When a name is not in options, selectName returns -1 without consuming it,
                    // so both the name and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> exchange = stringAdapter.fromJson(reader)
                1 -> symbol = stringAdapter.fromJson(reader)
                2 -> count = integerAdapter.fromJson(reader)
                3 -> timeframe = timeframeAdapter.fromJson(reader)
                4 -> barType = barTypeAdapter.fromJson(reader)
                5 -> before = longAdapter.fromJson(reader)
                6 -> type = graphTypeAdapter.fromJson(reader)
                // ind is the only required key: an explicit null fails here with unexpectedNull,
                // while a missing key fails below with missingProperty.
                7 -> indicators = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indicators", "ind", reader)
                8 -> { responseId = stringAdapter.fromJson(reader); responseIdSet = true }
            }
        }
        reader.endObject()

        val request = BarsRequest(
            exchange = exchange,
            symbol = symbol,
            count = count,
            timeframe = timeframe,
            barType = barType,
            before = before,
            type = type,
            indicators = indicators ?: throw Util.missingProperty("indicators", "ind", reader),
        )

        // responseId is assigned after construction only when its key was present. An absent key
        // leaves whatever value BarsRequest gives it, and an explicit null overwrites that value
        // with null.
        return request.apply {
            if (responseIdSet) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: BarsRequest?) {
        // Null is rejected rather than written; callers that need null output wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ex")
        stringAdapter.toJson(writer, value.exchange)
        writer.name("sym")
        stringAdapter.toJson(writer, value.symbol)
        writer.name("n")
        integerAdapter.toJson(writer, value.count)
        writer.name("tf")
        timeframeAdapter.toJson(writer, value.timeframe)
        writer.name("t")
        barTypeAdapter.toJson(writer, value.barType)
        writer.name("bf")
        longAdapter.toJson(writer, value.before)
        writer.name("type")
        graphTypeAdapter.toJson(writer, value.type)
        writer.name("ind")
        mapAdapter.toJson(writer, value.indicators)
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of GeneratedJsonAdapter(BarsRequest): 21 characters of
     * prefix, 11 of type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BarsRequest").append(')')
    }
}
