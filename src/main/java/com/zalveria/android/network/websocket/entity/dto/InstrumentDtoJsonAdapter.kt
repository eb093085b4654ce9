/*
 * Converts InstrumentDto to and from a JSON object with twenty short keys. fromJson reads the
 * object once and maps each key to a branch by its position in options. It hands each value to a
 * per-type adapter taken from Moshi, keeps the results in local variables, and builds the DTO only
 * after the object closes. Unknown keys are skipped, and absent keys stay null. toJson writes
 * every key in the same fixed order and passes null properties through to the same adapters.
 */
package com.zalveria.android.network.websocket.entity.dto

import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class InstrumentDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InstrumentDto>() {
    /**
     * The position of each key here is the index that selectName returns, and the when branches in
     * fromJson depend on that order. For example, "rl" is index 9 and fills roundLot. Inserting a
     * key earlier in the list would shift every later index, so the branches would have to be
     * renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "n", "edn", "fc", "sc",
            "txc", "fcn", "scn", "trSt", "rl", "ba", "bb", "o", "h", "l", "v", "px", "pp", "mpi",
            "walletIds")

    /**
     * Adapters are looked up once, in the constructor, from the Moshi instance passed in. Each one
     * is reused for every property of its type, and the last argument names only one of those
     * properties.
     */
    private val nullableInstrumentIdDtoAdapter: JsonAdapter<InstrumentIdDto?> =
            moshi.adapter(InstrumentIdDto::class.java, emptySet(), "id")

    /**
     * This one String adapter serves all seven string keys (n, edn, fc, sc, txc, fcn and scn), not
     * just symbolName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "symbolName")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a null value can be represented. It
     * serves both trSt and pp.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "tradingStatus")

    /**
     * This adapter serves the nine decimal keys rl, ba, bb, o, h, l, v, px and mpi.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "roundLot")

    /**
     * A parameterized type is built because List::class.java alone carries no element type, and
     * Moshi needs String as the element type to pick the list adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "walletIds")

    /**
     * The 42 is only a starting capacity for the builder; the text it produces is
     * "GeneratedJsonAdapter(InstrumentDto)".
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("InstrumentDto").append(')') }

    /**
     * Fails if the next token is not an object. If a key appears twice, the later value overwrites
     * the earlier one in its local variable.
     */
    override fun fromJson(reader: JsonReader): InstrumentDto {
        var id: InstrumentIdDto? = null
        var symbolName: String? = null
        var exchangeName: String? = null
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
        var pxPrecision: Int? = null
        var pxIncrement: BigDecimal? = null
        var walletIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching key in options, or -1 when the key is not
            // in the list.
            when (reader.selectName(options)) {
                0 -> id = nullableInstrumentIdDtoAdapter.fromJson(reader)
                1 -> symbolName = nullableStringAdapter.fromJson(reader)
                2 -> exchangeName = nullableStringAdapter.fromJson(reader)
                3 -> firstCur = nullableStringAdapter.fromJson(reader)
                4 -> secondCur = nullableStringAdapter.fromJson(reader)
                5 -> txCur = nullableStringAdapter.fromJson(reader)
                6 -> firstCurName = nullableStringAdapter.fromJson(reader)
                7 -> secondCurName = nullableStringAdapter.fromJson(reader)
                8 -> tradingStatus = nullableIntAdapter.fromJson(reader)
                9 -> roundLot = nullableBigDecimalAdapter.fromJson(reader)
                10 -> bestAsk = nullableBigDecimalAdapter.fromJson(reader)
                11 -> bestBid = nullableBigDecimalAdapter.fromJson(reader)
                12 -> openPrice = nullableBigDecimalAdapter.fromJson(reader)
                13 -> highPrice = nullableBigDecimalAdapter.fromJson(reader)
                14 -> lowPrice = nullableBigDecimalAdapter.fromJson(reader)
                15 -> volume = nullableBigDecimalAdapter.fromJson(reader)
                16 -> currentPrice = nullableBigDecimalAdapter.fromJson(reader)
                17 -> pxPrecision = nullableIntAdapter.fromJson(reader)
                18 -> pxIncrement = nullableBigDecimalAdapter.fromJson(reader)
                19 -> walletIds = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the entire value, including nested objects or arrays, so
                    // unknown keys with structured values do not throw the reader off.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader just past this object so a caller
        // reading a list of instruments can continue.
        reader.endObject()
        // No key is required: an empty object {} produces an InstrumentDto whose twenty properties
        // are all null.
        return InstrumentDto(
            id = id,
            symbolName = symbolName,
            exchangeName = exchangeName,
            firstCur = firstCur,
            secondCur = secondCur,
            txCur = txCur,
            firstCurName = firstCurName,
            secondCurName = secondCurName,
            tradingStatus = tradingStatus,
            roundLot = roundLot,
            bestAsk = bestAsk,
            bestBid = bestBid,
            openPrice = openPrice,
            highPrice = highPrice,
            lowPrice = lowPrice,
            volume = volume,
            currentPrice = currentPrice,
            pxPrecision = pxPrecision,
            pxIncrement = pxIncrement,
            walletIds = walletIds,
        )
    }

    /**
     * Writes a non-null DTO. Null properties are handed to the nullable adapters rather than
     * skipped here.
     */
    override fun toJson(writer: JsonWriter, value: InstrumentDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options list, which keeps reading and writing
        // symmetric.
        writer.beginObject()
        writer.name("id")
        // The nested id object is written by the adapter that Moshi resolved for InstrumentIdDto.
        nullableInstrumentIdDtoAdapter.toJson(writer, value.id)
        writer.name("n")
        nullableStringAdapter.toJson(writer, value.symbolName)
        writer.name("edn")
        nullableStringAdapter.toJson(writer, value.exchangeName)
        writer.name("fc")
        nullableStringAdapter.toJson(writer, value.firstCur)
        writer.name("sc")
        nullableStringAdapter.toJson(writer, value.secondCur)
        writer.name("txc")
        nullableStringAdapter.toJson(writer, value.txCur)
        writer.name("fcn")
        nullableStringAdapter.toJson(writer, value.firstCurName)
        writer.name("scn")
        nullableStringAdapter.toJson(writer, value.secondCurName)
        writer.name("trSt")
        nullableIntAdapter.toJson(writer, value.tradingStatus)
        writer.name("rl")
        nullableBigDecimalAdapter.toJson(writer, value.roundLot)
        writer.name("ba")
        nullableBigDecimalAdapter.toJson(writer, value.bestAsk)
        writer.name("bb")
        nullableBigDecimalAdapter.toJson(writer, value.bestBid)
        writer.name("o")
        nullableBigDecimalAdapter.toJson(writer, value.openPrice)
        writer.name("h")
        nullableBigDecimalAdapter.toJson(writer, value.highPrice)
        writer.name("l")
        nullableBigDecimalAdapter.toJson(writer, value.lowPrice)
        writer.name("v")
        nullableBigDecimalAdapter.toJson(writer, value.volume)
        writer.name("px")
        nullableBigDecimalAdapter.toJson(writer, value.currentPrice)
        writer.name("pp")
        nullableIntAdapter.toJson(writer, value.pxPrecision)
        writer.name("mpi")
        nullableBigDecimalAdapter.toJson(writer, value.pxIncrement)
        writer.name("walletIds")
        nullableListOfStringAdapter.toJson(writer, value.walletIds)
        writer.endObject()
    }
}
