/*
 * Converts WatchlistsData to and from JSON keyed by its full property names, using adapters that
 * Moshi supplies once at construction. fromJson collects the four fields into locals. It throws
 * when userSessionId or defaultWatchlist is absent or null, or when watchlists is null, and it
 * marks in a bit mask whether current and watchlists were present. If both were read, fromJson
 * calls the constructor directly; otherwise it calls through reflection the constructor that takes
 * the mask, which lets the class defaults fill the absent ones, and caches that constructor across
 * calls. toJson writes the same four keys in a fixed order.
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

class WatchlistsDataJsonAdapter(moshi: Moshi) : JsonAdapter<WatchlistsData>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("userSessionId", "current", "watchlists", "defaultWatchlist")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "userSessionId")

  private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),
      "current")

  private val listOfWatchlistDataAdapter: JsonAdapter<List<WatchlistData>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, WatchlistData::class.java), emptySet(), "watchlists")

  private val watchlistDataAdapter: JsonAdapter<WatchlistData> = moshi.adapter(
      WatchlistData::class.java, emptySet(), "defaultWatchlist")

  @Volatile
  private var constructorRef: Constructor<WatchlistsData>? = null

  override fun fromJson(reader: JsonReader): WatchlistsData {
    var userSessionId: UUID? = null
    var current: UUID? = null
    var watchlists: List<WatchlistData>? = null
    var defaultWatchlist: WatchlistData? = null

    // Bits 1 and 2 are cleared once "current" and "watchlists" have been read; otherwise their defaults apply
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null here throws at once, while an absent key is reported only after the whole
        // object has been read, as a missing property.
        0 -> userSessionId = uUIDAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userSessionId", "userSessionId", reader)
        1 -> {
          // Reading this key clears bit 1 even when the value is null, so an explicit null
          // replaces the class default for current.
          current = nullableUUIDAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A null list throws, but leaving the key out is allowed and leaves bit 2 set so the
          // default list is used.
          watchlists = listOfWatchlistDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("watchlists", "watchlists", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> defaultWatchlist = watchlistDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("defaultWatchlist", "defaultWatchlist", reader)
      }
    }
    reader.endObject()
    // Example: reading both keys gives -1 and ~2 and ~4 = 0xfffffff9, the direct path; if
    // "watchlists" was missing, mask0 stays 0xfffffffd and the reflective path applies the
    // default.
    return if (mask0 == 0xfffffff9.toInt()) {
      WatchlistsData(
          userSessionId = userSessionId ?: throw Util.missingProperty("userSessionId",
              "userSessionId", reader),
          current = current,
          watchlists = watchlists as List<WatchlistData>,
          defaultWatchlist = defaultWatchlist ?: throw Util.missingProperty("defaultWatchlist",
              "defaultWatchlist", reader)
      )
    } else {
      // The lookup result is cached in the volatile field, so reflection runs again only when that
      // field is still empty.
      val localConstructor: Constructor<WatchlistsData> =
          this.constructorRef ?:
          WatchlistsData::class.java.getDeclaredConstructor(UUID::class.java, UUID::class.java,
          List::class.java, WatchlistData::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // userSessionId and defaultWatchlist have no default on this path either, so a missing one
      // throws before the constructor is called, while a null watchlists is replaced whenever bit
      // 2 is set.
      localConstructor.newInstance(
          userSessionId ?: throw Util.missingProperty("userSessionId", "userSessionId", reader),
          current,
          watchlists,
          defaultWatchlist ?: throw Util.missingProperty("defaultWatchlist", "defaultWatchlist",
              reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, data: WatchlistsData?) {
    // Null input throws instead of writing a JSON null.
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userSessionId")
    uUIDAdapter.toJson(writer, data.userSessionId)
    writer.name("current")
    nullableUUIDAdapter.toJson(writer, data.current)
    writer.name("watchlists")
    listOfWatchlistDataAdapter.toJson(writer, data.watchlists)
    writer.name("defaultWatchlist")
    watchlistDataAdapter.toJson(writer, data.defaultWatchlist)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(WatchlistsData)") }
}
