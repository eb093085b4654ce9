/*
 * Converts CoinDetailsDto to and from a JSON object with Moshi. At construction it gets nine
 * delegate adapters from the given Moshi, one per distinct value type. These include adapters for
 * the nested PriceChange, PriceChangePercent and TtInstrument types and for lists of Category and
 * Sector. fromJson reads keys in any order, sends each through the options table to its delegate
 * and builds the DTO at the end. toJson writes the 21 keys in table order.
 */
package com.zalveria.android.feature.discover.coin.details.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal

class CoinDetailsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoinDetailsDto>() {
    /**
     * There are 21 names, at indices 0 to 20 as used in fromJson. The list is not alphabetical:
     * selfReportedCirculatingSupply sits at 3, right after circulatingSupply. Any change here must
     * be checked against the branch numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availableInTT",
            "categories", "circulatingSupply", "selfReportedCirculatingSupply", "code", "desc",
            "fullyDilutedMarketCap", "iconUrl", "marketCap", "marketCapDominance",
            "selfReportedMarketCap", "maxSupply", "name", "price", "priceChange",
            "priceChangePercent", "rank", "sectors", "totalSupply", "ttInstrument", "volume")

    /**
     * javaObjectType asks for boxed java.lang.Boolean rather than primitive boolean, matching the
     * nullable Boolean? property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "availableInTT")

    private val categoriesAdapter: JsonAdapter<List<CoinDetailsDto.Category>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CoinDetailsDto.Category::class.java), emptySet(), "categories")

    /**
     * Serves all ten BigDecimal properties, from circulatingSupply through volume, although it is
     * requested under the circulatingSupply name.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "circulatingSupply")

    /**
     * Shared by code, desc, iconUrl and name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "code")

    /**
     * The nested object types are also resolved through Moshi, so whatever adapters it supplies
     * for them decide how those sub-objects parse.
     */
    private val priceChangeAdapter: JsonAdapter<CoinDetailsDto.PriceChange?> =
            moshi.adapter(CoinDetailsDto.PriceChange::class.java, emptySet(), "priceChange")

    private val priceChangePercentAdapter:
            JsonAdapter<CoinDetailsDto.PriceChangePercent?> =
            moshi.adapter(CoinDetailsDto.PriceChangePercent::class.java, emptySet(),
            "priceChangePercent")

    /**
     * Boxed Int type for the nullable rank property.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rank")

    private val sectorsAdapter: JsonAdapter<List<CoinDetailsDto.Sector>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CoinDetailsDto.Sector::class.java), emptySet(), "sectors")

    private val ttInstrumentAdapter: JsonAdapter<CoinDetailsDto.TtInstrument?> =
            moshi.adapter(CoinDetailsDto.TtInstrument::class.java, emptySet(), "ttInstrument")

    /**
     * All 21 locals start null, so absent keys stay null in the DTO, and a key that appears twice
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CoinDetailsDto {
        var availableInTT: Boolean? = null
        var categories: List<CoinDetailsDto.Category>? = null
        var circulatingSupply: BigDecimal? = null
        var selfReportedCirculatingSupply: BigDecimal? = null
        var code: String? = null
        var desc: String? = null
        var fullyDilutedMarketCap: BigDecimal? = null
        var iconUrl: String? = null
        var marketCap: BigDecimal? = null
        var marketCapDominance: BigDecimal? = null
        var selfReportedMarketCap: BigDecimal? = null
        var maxSupply: BigDecimal? = null
        var name: String? = null
        var price: BigDecimal? = null
        var priceChange: CoinDetailsDto.PriceChange? = null
        var priceChangePercent: CoinDetailsDto.PriceChangePercent? = null
        var rank: Int? = null
        var sectors: List<CoinDetailsDto.Sector>? = null
        var totalSupply: BigDecimal? = null
        var ttInstrument: CoinDetailsDto.TtInstrument? = null
        var volume: BigDecimal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table; for
            // example, "rank" yields 16 and is read through integerAdapter. On -1 the name is not
            // consumed, which is why the skip branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> availableInTT = booleanAdapter.fromJson(reader)
                1 -> categories = categoriesAdapter.fromJson(reader)
                2 -> circulatingSupply = bigDecimalAdapter.fromJson(reader)
                3 -> selfReportedCirculatingSupply = bigDecimalAdapter.fromJson(reader)
                4 -> code = stringAdapter.fromJson(reader)
                5 -> desc = stringAdapter.fromJson(reader)
                6 -> fullyDilutedMarketCap = bigDecimalAdapter.fromJson(reader)
                7 -> iconUrl = stringAdapter.fromJson(reader)
                8 -> marketCap = bigDecimalAdapter.fromJson(reader)
                9 -> marketCapDominance = bigDecimalAdapter.fromJson(reader)
                10 -> selfReportedMarketCap = bigDecimalAdapter.fromJson(reader)
                11 -> maxSupply = bigDecimalAdapter.fromJson(reader)
                12 -> name = stringAdapter.fromJson(reader)
                13 -> price = bigDecimalAdapter.fromJson(reader)
                14 -> priceChange = priceChangeAdapter.fromJson(reader)
                15 -> priceChangePercent = priceChangePercentAdapter.fromJson(reader)
                16 -> rank = integerAdapter.fromJson(reader)
                17 -> sectors = sectorsAdapter.fromJson(reader)
                18 -> totalSupply = bigDecimalAdapter.fromJson(reader)
                19 -> ttInstrument = ttInstrumentAdapter.fromJson(reader)
                20 -> volume = bigDecimalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, and
                    // leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; without it, a caller reading this object inside a larger
        // document would be left mid-object.
        reader.endObject()
        // The DTO is built only after the whole object has been read, with every property passed
        // by name.
        return CoinDetailsDto(
            availableInTT = availableInTT,
            categories = categories,
            circulatingSupply = circulatingSupply,
            selfReportedCirculatingSupply = selfReportedCirculatingSupply,
            code = code,
            desc = desc,
            fullyDilutedMarketCap = fullyDilutedMarketCap,
            iconUrl = iconUrl,
            marketCap = marketCap,
            marketCapDominance = marketCapDominance,
            selfReportedMarketCap = selfReportedMarketCap,
            maxSupply = maxSupply,
            name = name,
            price = price,
            priceChange = priceChange,
            priceChangePercent = priceChangePercent,
            rank = rank,
            sectors = sectors,
            totalSupply = totalSupply,
            ttInstrument = ttInstrument,
            volume = volume
        )
    }

    /**
     * Writes every key in table order and hands null properties to the delegates instead of
     * omitting the key here.
     */
    override fun toJson(writer: JsonWriter, value_: CoinDetailsDto?) {
        // A null DTO is rejected outright; a caller that needs null output wraps this adapter with
        // nullSafe, as the message states.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availableInTT")
        booleanAdapter.toJson(writer, value_.availableInTT)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)
        writer.name("circulatingSupply")
        bigDecimalAdapter.toJson(writer, value_.circulatingSupply)
        writer.name("selfReportedCirculatingSupply")
        bigDecimalAdapter.toJson(writer, value_.selfReportedCirculatingSupply)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("fullyDilutedMarketCap")
        bigDecimalAdapter.toJson(writer, value_.fullyDilutedMarketCap)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("marketCap")
        bigDecimalAdapter.toJson(writer, value_.marketCap)
        writer.name("marketCapDominance")
        bigDecimalAdapter.toJson(writer, value_.marketCapDominance)
        writer.name("selfReportedMarketCap")
        bigDecimalAdapter.toJson(writer, value_.selfReportedMarketCap)
        writer.name("maxSupply")
        bigDecimalAdapter.toJson(writer, value_.maxSupply)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value_.price)
        writer.name("priceChange")
        priceChangeAdapter.toJson(writer, value_.priceChange)
        writer.name("priceChangePercent")
        priceChangePercentAdapter.toJson(writer, value_.priceChangePercent)
        writer.name("rank")
        integerAdapter.toJson(writer, value_.rank)
        writer.name("sectors")
        sectorsAdapter.toJson(writer, value_.sectors)
        writer.name("totalSupply")
        bigDecimalAdapter.toJson(writer, value_.totalSupply)
        writer.name("ttInstrument")
        ttInstrumentAdapter.toJson(writer, value_.ttInstrument)
        writer.name("volume")
        bigDecimalAdapter.toJson(writer, value_.volume)
        writer.endObject()
    }

    /**
     * 36 = 21 for the prefix + 14 for CoinDetailsDto + 1 for the closing parenthesis, so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CoinDetailsDto").append(')')
    }
}
