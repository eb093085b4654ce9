/*
 * Reads and writes the JSON object of filter boundaries, in which each of fifteen metric keys
 * (rank, price, the change windows, volume, market-cap and supply figures) holds a nested config
 * object. fromJson matches each key against the options table by index and hands its value to one
 * shared config adapter. It builds the result only after the whole object has been consumed.
 * toJson does the reverse with the same adapter and writes all fifteen keys in the table's order.
 * The adapter keeps no mutable state between calls, so one instance can serve repeated reads and
 * writes.
 */
package com.zalveria.android.feature.discover.coin.details.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class FilterBoundariesDto_BoundariesListJsonAdapter(moshi: Moshi) :
  JsonAdapter<FilterBoundariesDto.BoundariesList>() {
  /**
   * The position of each name here is the index that selectName returns, so reordering or
   * inserting a name shifts every branch in fromJson; for example "change7d" sits at index 3 and
   * must stay paired with the 3 branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rank", "price", "change24h",
      "change7d", "change30d", "change60d", "change90d", "change1y", "marketCapDominance",
      "volume24h", "marketCap", "fullyDilutedMarketCap", "circulatingSupply", "totalSupply",
      "maxSupply")

  /**
   * One adapter serves all fifteen keys because every property shares the Config type; the "rank"
   * label is only the name passed with the lookup.
   */
  private val configAdapter: JsonAdapter<FilterBoundariesDto.BoundariesList.Config?> =
      moshi.adapter(FilterBoundariesDto.BoundariesList.Config::class.java, emptySet(), "rank")

  /**
   * Capacity 56 is the exact length of the result: 21 characters of prefix, 34 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("FilterBoundariesDto.BoundariesList").append(')') }

  override fun fromJson(reader: JsonReader): FilterBoundariesDto.BoundariesList {
    // Every property starts as null, so a key absent from the JSON stays null in the result, and a
    // key that appears twice keeps its last value because each branch overwrites.
    var rank: FilterBoundariesDto.BoundariesList.Config? = null
    var price: FilterBoundariesDto.BoundariesList.Config? = null
    var change24h: FilterBoundariesDto.BoundariesList.Config? = null
    var change7d: FilterBoundariesDto.BoundariesList.Config? = null
    var change30d: FilterBoundariesDto.BoundariesList.Config? = null
    var change60d: FilterBoundariesDto.BoundariesList.Config? = null
    var change90d: FilterBoundariesDto.BoundariesList.Config? = null
    var change1y: FilterBoundariesDto.BoundariesList.Config? = null
    var marketCapDominance: FilterBoundariesDto.BoundariesList.Config? = null
    var volume24h: FilterBoundariesDto.BoundariesList.Config? = null
    var marketCap: FilterBoundariesDto.BoundariesList.Config? = null
    var fullyDilutedMarketCap: FilterBoundariesDto.BoundariesList.Config? = null
    var circulatingSupply: FilterBoundariesDto.BoundariesList.Config? = null
    var totalSupply: FilterBoundariesDto.BoundariesList.Config? = null
    var maxSupply: FilterBoundariesDto.BoundariesList.Config? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A name outside the options table yields -1, and every listed name maps to exactly one
      // branch below.
      when (reader.selectName(this.options)) {
        0 -> rank = this.configAdapter.fromJson(reader)
        1 -> price = this.configAdapter.fromJson(reader)
        2 -> change24h = this.configAdapter.fromJson(reader)
        3 -> change7d = this.configAdapter.fromJson(reader)
        4 -> change30d = this.configAdapter.fromJson(reader)
        5 -> change60d = this.configAdapter.fromJson(reader)
        6 -> change90d = this.configAdapter.fromJson(reader)
        7 -> change1y = this.configAdapter.fromJson(reader)
        8 -> marketCapDominance = this.configAdapter.fromJson(reader)
        9 -> volume24h = this.configAdapter.fromJson(reader)
        10 -> marketCap = this.configAdapter.fromJson(reader)
        11 -> fullyDilutedMarketCap = this.configAdapter.fromJson(reader)
        12 -> circulatingSupply = this.configAdapter.fromJson(reader)
        13 -> totalSupply = this.configAdapter.fromJson(reader)
        14 -> maxSupply = this.configAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the key and skipValue the whole value, nested
          // objects included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject throws if the next token is not the end of this object, so the result is built
    // only from a fully read object.
    reader.endObject()
    // Named arguments tie each local to its property whatever the constructor's parameter order
    // is.
    return FilterBoundariesDto.BoundariesList(
        rank = rank,
        price = price,
        change24h = change24h,
        change7d = change7d,
        change30d = change30d,
        change60d = change60d,
        change90d = change90d,
        change1y = change1y,
        marketCapDominance = marketCapDominance,
        volume24h = volume24h,
        marketCap = marketCap,
        fullyDilutedMarketCap = fullyDilutedMarketCap,
        circulatingSupply = circulatingSupply,
        totalSupply = totalSupply,
        maxSupply = maxSupply
    )
  }

  /**
   * Only the outer object is rejected when null; null properties are handed on to configAdapter,
   * which decides what they produce.
   */
  override fun toJson(writer: JsonWriter, `value`: FilterBoundariesDto.BoundariesList?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as the options table, with no check for null
    // properties, so the output always names all fifteen metrics.
    writer.beginObject()
    writer.name("rank")
    this.configAdapter.toJson(writer, `value`.rank)
    writer.name("price")
    this.configAdapter.toJson(writer, `value`.price)
    writer.name("change24h")
    this.configAdapter.toJson(writer, `value`.change24h)
    writer.name("change7d")
    this.configAdapter.toJson(writer, `value`.change7d)
    writer.name("change30d")
    this.configAdapter.toJson(writer, `value`.change30d)
    writer.name("change60d")
    this.configAdapter.toJson(writer, `value`.change60d)
    writer.name("change90d")
    this.configAdapter.toJson(writer, `value`.change90d)
    writer.name("change1y")
    this.configAdapter.toJson(writer, `value`.change1y)
    writer.name("marketCapDominance")
    this.configAdapter.toJson(writer, `value`.marketCapDominance)
    writer.name("volume24h")
    this.configAdapter.toJson(writer, `value`.volume24h)
    writer.name("marketCap")
    this.configAdapter.toJson(writer, `value`.marketCap)
    writer.name("fullyDilutedMarketCap")
    this.configAdapter.toJson(writer, `value`.fullyDilutedMarketCap)
    writer.name("circulatingSupply")
    this.configAdapter.toJson(writer, `value`.circulatingSupply)
    writer.name("totalSupply")
    this.configAdapter.toJson(writer, `value`.totalSupply)
    writer.name("maxSupply")
    this.configAdapter.toJson(writer, `value`.maxSupply)
    writer.endObject()
  }
}
