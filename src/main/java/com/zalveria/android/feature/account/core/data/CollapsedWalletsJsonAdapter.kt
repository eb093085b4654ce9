/*
 * Reads and writes CollapsedWallets as a JSON object whose only key is "map", passing the map
 * content to a parameterized Moshi adapter. fromJson records in a bitmask whether "map" appeared.
 * If it did, the primary constructor is used; otherwise a reflective defaults constructor is
 * looked up once and cached. toJson always writes the map.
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

class CollapsedWalletsJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<CollapsedWallets>() {
            /**
             * selectName returns 0 for "map" and -1 for any other key.
             */
            private val options: JsonReader.Options = JsonReader.Options.of("map")
            private val mapAdapter: JsonAdapter<MutableMap<UUID, MutableSet<String>>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, UUID::class.java, Types.newParameterizedType(MutableSet::class.java, String::class.java)), emptySet(), "map")
            /**
             * Cached across calls; marked volatile so other threads see the stored constructor,
             * and a race only repeats the lookup.
             */
            @Volatile
            private var constructorRef: Constructor<CollapsedWallets>? = null

                    override fun fromJson(reader: JsonReader): CollapsedWallets {
                        var map: MutableMap<UUID, MutableSet<String>>? = null
                        // Starts with every bit set. Reading "map" clears bit 0: -1 and the
                        // inverse of 1 gives -2.
                        var mask0 = -1
                        reader.run {
                            beginObject()
                            while (hasNext()) {
                                when (selectName(options)) {
                                    -1 -> {
                                        // Unknown keys are skipped along with their values, so
                                        // extra fields are ignored.
                                        skipName()
                                        skipValue()
                                    }
                                    0 -> {
                                        // An explicit JSON null for "map" throws
                                        // JsonDataException, unlike an absent key, which falls
                                        // back to the default.
                                        map = mapAdapter.fromJson(reader) ?:
                                            throw Util.unexpectedNull("map", "map", reader)
                                        mask0 = mask0 and (1 shl 0).inv()
                                    }
                                }
                            }
                            endObject()
                            // -2 means "map" was read, so map is non-null here because bit 0 is
                            // cleared only after it is assigned.
                            if (mask0 == -2) {
                                return CollapsedWallets(
                                    map = map as MutableMap<UUID, MutableSet<String>>,
                                    )
                            } else {
                                // Missing fields are filled in by the synthetic defaults constructor
                                val localConstructor: Constructor<CollapsedWallets> = constructorRef
                                    ?: CollapsedWallets::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                                        .also { constructorRef = it }
                                // Passes mask0 = -1 when "map" was absent, so the synthetic
                                // constructor applies the default empty map; the final null fills
                                // the marker parameter.
                                return localConstructor.newInstance(
                                    map,
                                    mask0,
                                    null
                                    )
                            }
                        }
                    }

                    override fun toJson(writer: JsonWriter, value_: CollapsedWallets?) {
                        if (value_ == null) {
                            // A null value throws, so nullable values must go through nullSafe().
                            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                        }
                        writer.beginObject()
                        writer.name("map")
                        mapAdapter.toJson(writer, value_.map)
                        writer.endObject()
                    }

                    /**
                     * The capacity matches the output length: 21 characters for
                     * "GeneratedJsonAdapter(", 16 for the class name and 1 for ")", which gives
                     * 38.
                     */
                    override fun toString(): String = buildString(38) {

                        append("GeneratedJsonAdapter(").append("CollapsedWallets").append(')') }
            }
