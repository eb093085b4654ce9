/*
 * Converts InstrumentDto to and from a compact JSON object whose short keys (such as "fc", "trSt"
 * or "px") stand for the DTO's longer property names. Each value goes through a Moshi delegate
 * made once in the constructor, with one delegate per value type. toJson names all 24 keys in a
 * fixed order. fromJson accepts keys in any order, skips unknown ones and leaves absent fields
 * null. The key list in nameOptions and the index branches in fromJson must stay aligned.
 */
package com.zalveria.android.feature.instrument.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import java.math.BigDecimal
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import unnamed.WatchlistTimeframe

class InstrumentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentDto>() {
    /**
     * selectName returns a key's position in this list, so index 0 is "id" and index 23 is
     * "trFeat", and fromJson branches on those numbers; for example "px" is index 17 and goes to
     * currentPrice. Inserting or reordering a key shifts every later index and sends values to the
     * wrong properties.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("id", "edn", "symbolTitle", "symbolSubtitle", "fc", "sc", "txc", "fcn", "scn", "trSt", "rl", "ba", "bb", "o", "h", "l", "v", "px", "changes", "pp", "mpi", "txp", "walletIds", "trFeat")
    /**
     * Delegates are shared by type: the string delegate serves eight keys (edn through scn), the
     * BigDecimal delegate nine and the Int delegate three.
     */
    private val nullableInstrumentIdDtoAdapter: JsonAdapter<InstrumentIdDto?> = MoshiAdapters.adapter(moshi, InstrumentIdDto::class.java, "id", "adapter(...)")
    private val nullableStringAdapter: JsonAdapter<String?> = MoshiAdapters.adapter(moshi, String::class.java, "exchangeName", "adapter(...)")
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = MoshiAdapters.adapter(moshi, BigDecimal::class.java, "roundLot", "adapter(...)")
    /**
     * javaObjectType asks for the boxed Integer class, so the delegate can read and write null,
     * which a primitive int cannot hold.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = MoshiAdapters.adapter(moshi, Int::class.javaObjectType, "tradingStatus", "adapter(...)")
    /**
     * Built from a parameterized type because a plain class literal cannot carry the WatchlistTimeframe
     * and InstrumentOhlvDto type arguments.
     */
    private val nullableMapOfTimeframeInstrumentOhlvDtoAdapter: JsonAdapter<Map<WatchlistTimeframe, InstrumentOhlvDto>?> = JsonAdapterHelper.typeAdapter(moshi, Types.newParameterizedType(Map::class.java, WatchlistTimeframe::class.java, InstrumentOhlvDto::class.java), "ohlv", "adapter(...)")
    /**
     * Shared by both list properties, walletIds and tradingFeatures ("trFeat").
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = JsonAdapterHelper.typeAdapter(moshi, Types.newParameterizedType(List::class.java, String::class.java), "walletIds", "adapter(...)")

    /**
     * A null DTO throws instead of writing JSON null, so callers that may pass null must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: InstrumentDto?) {
        val dto = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.nullableInstrumentIdDtoAdapter.toJson(writer, dto.id)
        writer.name("edn")
        this.nullableStringAdapter.toJson(writer, dto.exchangeName)
        writer.name("symbolTitle")
        this.nullableStringAdapter.toJson(writer, dto.symbolTitle)
        writer.name("symbolSubtitle")
        this.nullableStringAdapter.toJson(writer, dto.symbolSubtitle)
        writer.name("fc")
        this.nullableStringAdapter.toJson(writer, dto.firstCur)
        writer.name("sc")
        this.nullableStringAdapter.toJson(writer, dto.secondCur)
        writer.name("txc")
        this.nullableStringAdapter.toJson(writer, dto.txCur)
        writer.name("fcn")
        this.nullableStringAdapter.toJson(writer, dto.firstCurName)
        writer.name("scn")
        this.nullableStringAdapter.toJson(writer, dto.secondCurName)
        writer.name("trSt")
        this.nullableIntAdapter.toJson(writer, dto.tradingStatus)
        writer.name("rl")
        this.nullableBigDecimalAdapter.toJson(writer, dto.roundLot)
        writer.name("ba")
        this.nullableBigDecimalAdapter.toJson(writer, dto.bestAsk)
        writer.name("bb")
        this.nullableBigDecimalAdapter.toJson(writer, dto.bestBid)
        writer.name("o")
        this.nullableBigDecimalAdapter.toJson(writer, dto.openPrice)
        writer.name("h")
        this.nullableBigDecimalAdapter.toJson(writer, dto.highPrice)
        writer.name("l")
        this.nullableBigDecimalAdapter.toJson(writer, dto.lowPrice)
        writer.name("v")
        this.nullableBigDecimalAdapter.toJson(writer, dto.volume)
        writer.name("px")
        this.nullableBigDecimalAdapter.toJson(writer, dto.currentPrice)
        // The timeframe map is written under "changes", not "ohlv"; fromJson reads the same key at
        // index 18.
        writer.name("changes")
        this.nullableMapOfTimeframeInstrumentOhlvDtoAdapter.toJson(writer, dto.ohlv)
        writer.name("pp")
        this.nullableIntAdapter.toJson(writer, dto.pxPrecision)
        writer.name("mpi")
        this.nullableBigDecimalAdapter.toJson(writer, dto.pxIncrement)
        writer.name("txp")
        this.nullableIntAdapter.toJson(writer, dto.txPrecision)
        writer.name("walletIds")
        this.nullableListOfStringAdapter.toJson(writer, dto.walletIds)
        writer.name("trFeat")
        this.nullableListOfStringAdapter.toJson(writer, dto.tradingFeatures)
        writer.endObject()
    }

    /**
     * The 35 passed along is the character count of the label.
     */
    override fun toString(): String {
        return JsonAdapterHelper.sizedString(35, "GeneratedJsonAdapter(InstrumentDto)")
    }

    /**
     * Each local starts as null, so a key missing from the input leaves that property null. If a
     * key appears twice, the later value overwrites the earlier one. No field is checked for
     * presence.
     */
    override fun fromJson(reader: JsonReader): InstrumentDto {
        reader.beginObject()
        var instrumentId: InstrumentIdDto? = null
        var exchangeName: String? = null
        var symbolTitle: String? = null
        var symbolSubtitle: String? = null
        var firstCur: String? = null
        var secondCur: String? = null
        var txCur: String? = null
        var firstCurName: String? = null
        var secondCurName: String? = null
        var tradingStatus: Int? = null
        var roundLot: BigDecimal? = null
        var bestAsk: BigDecimal? = null
        var bestBid: BigDecimal? = null
        var openPrice: BigDecimal? = null
        var highPrice: BigDecimal? = null
        var lowPrice: BigDecimal? = null
        var volume: BigDecimal? = null
        var currentPrice: BigDecimal? = null
        var ohlv: Map<WatchlistTimeframe, InstrumentOhlvDto>? = null
        var pxPrecision: Int? = null
        var pxIncrement: BigDecimal? = null
        var txPrecision: Int? = null
        var walletIds: List<String>? = null
        var tradingFeatures: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.nameOptions)) {
                -1 -> {
                    // On a miss selectName does not consume the name, so both the name and its
                    // value must be skipped to keep the reader in step with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> instrumentId = this.nullableInstrumentIdDtoAdapter.fromJson(reader)
                1 -> exchangeName = this.nullableStringAdapter.fromJson(reader)
                2 -> symbolTitle = this.nullableStringAdapter.fromJson(reader)
                3 -> symbolSubtitle = this.nullableStringAdapter.fromJson(reader)
                4 -> firstCur = this.nullableStringAdapter.fromJson(reader)
                5 -> secondCur = this.nullableStringAdapter.fromJson(reader)
                6 -> txCur = this.nullableStringAdapter.fromJson(reader)
                7 -> firstCurName = this.nullableStringAdapter.fromJson(reader)
                8 -> secondCurName = this.nullableStringAdapter.fromJson(reader)
                9 -> tradingStatus = this.nullableIntAdapter.fromJson(reader)
                10 -> roundLot = this.nullableBigDecimalAdapter.fromJson(reader)
                11 -> bestAsk = this.nullableBigDecimalAdapter.fromJson(reader)
                12 -> bestBid = this.nullableBigDecimalAdapter.fromJson(reader)
                13 -> openPrice = this.nullableBigDecimalAdapter.fromJson(reader)
                14 -> highPrice = this.nullableBigDecimalAdapter.fromJson(reader)
                15 -> lowPrice = this.nullableBigDecimalAdapter.fromJson(reader)
                16 -> volume = this.nullableBigDecimalAdapter.fromJson(reader)
                17 -> currentPrice = this.nullableBigDecimalAdapter.fromJson(reader)
                18 -> ohlv = this.nullableMapOfTimeframeInstrumentOhlvDtoAdapter.fromJson(reader)
                19 -> pxPrecision = this.nullableIntAdapter.fromJson(reader)
                20 -> pxIncrement = this.nullableBigDecimalAdapter.fromJson(reader)
                21 -> txPrecision = this.nullableIntAdapter.fromJson(reader)
                22 -> walletIds = this.nullableListOfStringAdapter.fromJson(reader)
                23 -> tradingFeatures = this.nullableListOfStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, so the reader is left just after this object for whatever
        // encloses it.
        reader.endObject()
        // Arguments are positional and must follow InstrumentDto's constructor order; swapping two
        // same-typed values, such as bestAsk and bestBid, would still compile but would store them
        // in each other's fields.
        return InstrumentDto(instrumentId, exchangeName, symbolTitle, symbolSubtitle, firstCur, secondCur, txCur, firstCurName, secondCurName, tradingStatus, roundLot, bestAsk, bestBid, openPrice, highPrice, lowPrice, volume, currentPrice, ohlv, pxPrecision, pxIncrement, txPrecision, walletIds, tradingFeatures)
    }
}
