/*
 * Converts BidAskSubResponse to and from a flat JSON object with six short keys. Only three value
 * adapters are built, one for each Kotlin type, and each is reused for every field of that type
 * when reading and writing. fromJson fills local variables in whatever order the keys arrive and
 * builds the object only at the end, so absent keys stay null.
 */
package com.zalveria.android.network.websocket.subscription.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class BidAskSubResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BidAskSubResponse>() {
    /**
     * The positions here are the indexes matched in fromJson: 0 is cid, 1 is ex, 2 is sym, 3 is b,
     * 4 is a and 5 is t.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cid", "ex", "sym", "b", "a", "t")

    /**
     * Shared by clientId, exchange and symbol; "clientId" is only the name passed to Moshi for
     * this lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clientId")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "bid")

    /**
     * javaObjectType asks for the adapter of the boxed java.lang.Long, which matches the nullable
     * Long? field rather than a primitive long.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "time")

    override fun toJson(writer: JsonWriter, value: BidAskSubResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cid")
        this.stringAdapter.toJson(writer, value.clientId)
        writer.name("ex")
        this.stringAdapter.toJson(writer, value.exchange)
        writer.name("sym")
        this.stringAdapter.toJson(writer, value.symbol)
        writer.name("b")
        this.bigDecimalAdapter.toJson(writer, value.bid)
        writer.name("a")
        this.bigDecimalAdapter.toJson(writer, value.ask)
        writer.name("t")
        this.longAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BidAskSubResponse? {
        var clientId: String? = null
        var exchange: String? = null
        var symbol: String? = null
        var bid: BigDecimal? = null
        var ask: BigDecimal? = null
        var time: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> clientId = this.stringAdapter.fromJson(reader)
                1 -> exchange = this.stringAdapter.fromJson(reader)
                2 -> symbol = this.stringAdapter.fromJson(reader)
                3 -> bid = this.bigDecimalAdapter.fromJson(reader)
                4 -> ask = this.bigDecimalAdapter.fromJson(reader)
                5 -> time = this.longAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BidAskSubResponse(clientId, exchange, symbol, bid, ask, time)
    }

    /**
     * 39 is 21 characters for the prefix, 17 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        this.append("GeneratedJsonAdapter(").append("BidAskSubResponse").append(')')
    }
}
