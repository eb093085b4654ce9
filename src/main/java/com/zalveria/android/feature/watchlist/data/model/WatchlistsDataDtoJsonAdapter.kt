/*
 * Converts WatchlistsDataDto to and from a compact JSON object with the keys "v", "c", "ws" and
 * "dw", handing each value to a per-type adapter that Moshi supplies once at construction.
 * fromJson reads the keys into locals and records in a bit mask whether "v" appeared. If it did,
 * fromJson calls the constructor directly; if not, it calls through reflection the constructor
 * that takes the mask, so the class's own default for version applies. That reflective constructor
 * is cached in a field shared across calls, and toJson writes all four keys in a fixed order.
 */
package com.zalveria.android.feature.watchlist.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class WatchlistsDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WatchlistsDataDto>() {
  /**
   * The position of each name here is the number selectName returns in fromJson, so reordering
   * these strings changes which field a key fills.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("v", "c", "ws", "dw")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  private val uUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(
      UUID::class.java, emptySet(),
      "current")

  private val nullableListOfWatchlistDataDtoAdapter:
      JsonAdapter<List<WatchlistDataDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WatchlistDataDto::class.java),
      emptySet(), "watchlists")

  private val watchlistDataDtoAdapter: JsonAdapter<WatchlistDataDto?> = moshi.adapter(
      WatchlistDataDto::class.java, emptySet(), "defaultWatchlist")

  @Volatile
  private var constructorRef: Constructor<WatchlistsDataDto>? = null

  override fun fromJson(reader: JsonReader): WatchlistsDataDto {
    var version: Int? = 0
    var current: UUID? = null
    var watchlists: List<WatchlistDataDto>? = null
    var defaultWatchlist: WatchlistDataDto? = null

    // Bit 0 is cleared once "version" has been read; otherwise its default value applies
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, and that name and its value are skipped so
      // unknown keys don't fail parsing.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for "v" throws instead of falling back to the default; only an absent key
          // leaves the default in force.
          version = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("version", "v", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> current = uUIDAdapter.fromJson(reader)
        2 -> watchlists = nullableListOfWatchlistDataDtoAdapter.fromJson(reader)
        3 -> defaultWatchlist = watchlistDataDtoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: reading "v" turns mask0 from -1 (all bits set) into 0xfffffffe, so the parsed
    // version goes straight to the constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return WatchlistsDataDto(
          version = version!!,
          current = current,
          watchlists = watchlists,
          defaultWatchlist = defaultWatchlist
      )
    } else {
      // The lookup result is stored in the volatile field for later calls; concurrent first calls
      // may each look it up, and either result is stored.
      val localConstructor: Constructor<WatchlistsDataDto> = this.constructorRef ?: WatchlistsDataDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, UUID::class.java, List::class.java, WatchlistDataDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // With bit 0 still set, the constructor ignores the placeholder version 0 and uses the class
      // default, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          version,
          current,
          watchlists,
          defaultWatchlist,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WatchlistsDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the short form fromJson reads, and null fields go to their adapters
    // instead of being left out.
    writer.name("v")
    intAdapter.toJson(writer, value_.version)
    writer.name("c")
    uUIDAdapter.toJson(writer, value_.current)
    writer.name("ws")
    nullableListOfWatchlistDataDtoAdapter.toJson(writer, value_.watchlists)
    writer.name("dw")
    watchlistDataDtoAdapter.toJson(writer, value_.defaultWatchlist)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(WatchlistsDataDto)") }
}
