/*
 * Converts SelectedWallets to and from a JSON object with one "map" key. The nested map from UUID
 * to sets of SelectedInstrumentWalletId is handled by a Moshi adapter that is built once in the
 * constructor. fromJson skips unknown names and uses a bitmask to record whether "map" was read.
 * If "map" was read, it calls the normal constructor. If not, it calls the Kotlin
 * default-arguments constructor, which is found by reflection and cached. toJson writes the same
 * single key back.
 */
package com.zalveria.android.feature.account.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

internal class SelectedWalletsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectedWallets>() {
    private val options: JsonReader.Options = JsonReader.Options.of("map")

    private val mapAdapter: JsonAdapter<Map<UUID, Set<SelectedInstrumentWalletId>>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, UUID::class.java, Types.newParameterizedType(
                    MutableSet::class.java, SelectedInstrumentWalletId::class.java
                )
            ), emptySet(), "map"
        )

    @Volatile
    private var constructorRef: Constructor<SelectedWallets>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"SelectedWallets"})"

    override fun fromJson(reader: JsonReader): SelectedWallets {
        var map: Map<UUID, Set<SelectedInstrumentWalletId>>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "map" throws instead of falling back to the class
                    // default.
                    map = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "map", "map", reader
                    )
                    // Clears bit 0 to mark "map" as present, so the mask goes from -1 (all bits
                    // set) to 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown keys are consumed with their values, so extra fields never break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of exactly 0xfffffffe means "map" was read, so map!! cannot fail here.
        return if (mask0 == 0xfffffffe.toInt()) {
            SelectedWallets(map = map!!)
        } else {
            // "map" was missing, so the mask is still -1 and bit 0 tells the synthetic constructor
            // to use SelectedWallets' own default for map. The lookup is cached in the @Volatile
            // field, and concurrent callers at worst repeat the lookup.
            val localConstructor: Constructor<SelectedWallets> =
                this.constructorRef ?: SelectedWallets::class.java.getDeclaredConstructor(
                    Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                map, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SelectedWallets?): Unit {
        if (value == null) {
            // Null is rejected, so callers that need null support must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("map")
        mapAdapter.toJson(writer, value.map)
        writer.endObject()
    }
}
