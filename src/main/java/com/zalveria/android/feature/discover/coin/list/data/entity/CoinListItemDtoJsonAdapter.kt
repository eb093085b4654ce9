/*
 * Converts one JSON object to a CoinListItemDto and back by hand, in the shape of a Moshi
 * generated adapter. fromJson reads the object's keys, matches each one to a fixed name table by
 * position, and passes its value to a delegate adapter for that type. toJson writes the same
 * fifteen keys in a fixed order through the same delegates. The constructor gets the delegates
 * from the supplied Moshi once, so that Moshi must be able to supply every type used here,
 * BigDecimal included, or construction fails.
 */
package com.zalveria.android.feature.discover.coin.list.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class CoinListItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CoinListItemDto>() {

    /**
     * selectName returns a key's position in this list, and the when branches below rely on that
     * exact order. For example, "rank" is at index 3 and lands in the rank branch. Adding or
     * moving a key means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "id",
        "code",
        "name",
        "rank",
        "iconUrl",
        "price",
        "changePercent24h",
        "changePercent7d",
        "changePercent30d",
        "changePercent60d",
        "changePercent90d",
        "changePercent1y",
        "marketCap",
        "selfReportedMarketCap",
        "volume24h",
    )

    /**
     * Each delegate serves every field of its type, and the last argument only labels it with the
     * first field that uses it.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")
    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "price")

    /**
     * Every property starts as null and is filled only when its key appears, so absent keys give
     * null properties. If a key repeats, the later value wins, and key order in the input does not
     * matter.
     */
    override fun fromJson(reader: JsonReader): CoinListItemDto {
        var id: Long? = null
        var code: String? = null
        var name: String? = null
        var rank: Int? = null
        var iconUrl: String? = null
        var price: BigDecimal? = null
        var changePercent24h: BigDecimal? = null
        var changePercent7d: BigDecimal? = null
        var changePercent30d: BigDecimal? = null
        var changePercent60d: BigDecimal? = null
        var changePercent90d: BigDecimal? = null
        var changePercent1y: BigDecimal? = null
        var marketCap: BigDecimal? = null
        var selfReportedMarketCap: BigDecimal? = null
        var volume24h: BigDecimal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> rank = integerAdapter.fromJson(reader)
                4 -> iconUrl = stringAdapter.fromJson(reader)
                5 -> price = bigDecimalAdapter.fromJson(reader)
                6 -> changePercent24h = bigDecimalAdapter.fromJson(reader)
                7 -> changePercent7d = bigDecimalAdapter.fromJson(reader)
                8 -> changePercent30d = bigDecimalAdapter.fromJson(reader)
                9 -> changePercent60d = bigDecimalAdapter.fromJson(reader)
                10 -> changePercent90d = bigDecimalAdapter.fromJson(reader)
                11 -> changePercent1y = bigDecimalAdapter.fromJson(reader)
                12 -> marketCap = bigDecimalAdapter.fromJson(reader)
                13 -> selfReportedMarketCap = bigDecimalAdapter.fromJson(reader)
                14 -> volume24h = bigDecimalAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which lets a caller reading an enclosing array
        // continue from the next element.
        reader.endObject()

        return CoinListItemDto(
            id = id,
            code = code,
            name = name,
            rank = rank,
            iconUrl = iconUrl,
            price = price,
            changePercent24h = changePercent24h,
            changePercent7d = changePercent7d,
            changePercent30d = changePercent30d,
            changePercent60d = changePercent60d,
            changePercent90d = changePercent90d,
            changePercent1y = changePercent1y,
            marketCap = marketCap,
            selfReportedMarketCap = selfReportedMarketCap,
            volume24h = volume24h,
        )
    }

    /**
     * A null value is refused with an exception. Callers that need to write null should wrap this
     * adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: CoinListItemDto?) {
        val coinListItemDto = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written in the name table's order, null or not. Whether a null field comes
        // out as JSON null or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, coinListItemDto.id)
        writer.name("code")
        stringAdapter.toJson(writer, coinListItemDto.code)
        writer.name("name")
        stringAdapter.toJson(writer, coinListItemDto.name)
        writer.name("rank")
        integerAdapter.toJson(writer, coinListItemDto.rank)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, coinListItemDto.iconUrl)
        writer.name("price")
        bigDecimalAdapter.toJson(writer, coinListItemDto.price)
        writer.name("changePercent24h")
        bigDecimalAdapter.toJson(writer, coinListItemDto.changePercent24h)
        writer.name("changePercent7d")
        bigDecimalAdapter.toJson(writer, coinListItemDto.changePercent7d)
        writer.name("changePercent30d")
        bigDecimalAdapter.toJson(writer, coinListItemDto.changePercent30d)
        writer.name("changePercent60d")
        bigDecimalAdapter.toJson(writer, coinListItemDto.changePercent60d)
        writer.name("changePercent90d")
        bigDecimalAdapter.toJson(writer, coinListItemDto.changePercent90d)
        writer.name("changePercent1y")
        bigDecimalAdapter.toJson(writer, coinListItemDto.changePercent1y)
        writer.name("marketCap")
        bigDecimalAdapter.toJson(writer, coinListItemDto.marketCap)
        writer.name("selfReportedMarketCap")
        bigDecimalAdapter.toJson(writer, coinListItemDto.selfReportedMarketCap)
        writer.name("volume24h")
        bigDecimalAdapter.toJson(writer, coinListItemDto.volume24h)
        writer.endObject()
    }

    /**
     * 37 is the length of the returned label (20 + 1 + 15 + 1), so the builder never has to grow.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(CoinListItemDto)")
    }
}
