/*
 * Moshi adapter that converts InstrumentDataDto to and from JSON with keys v, id, lt, ns, ss and
 * is. fromJson reads each known key into a local, skips unknown keys, rejects a null version, and
 * tracks the four defaulted properties in a bit mask. If all four were present, it calls the
 * primary constructor. Otherwise it calls the Kotlin synthetic default constructor through
 * reflection, cached in constructorRef. toJson writes every key in a fixed order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import java.lang.reflect.Constructor
import java.util.UUID

class InstrumentDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentDataDto>() {
    private val options = JsonReader.Options.of("v", "id", "lt", "ns", "ss", "is")
    private val intAdapter = MoshiAdapters.adapter<Int>(moshi, Int::class.javaPrimitiveType!!, "version", "adapter(...)")
    private val instrumentIdDtoAdapter =
        MoshiAdapters.adapter<InstrumentIdDto>(moshi, InstrumentIdDto::class.java, "instrumentId", "adapter(...)")
    private val nullableUUIDAdapter = MoshiAdapters.adapter<UUID>(moshi, UUID::class.java, "layout", "adapter(...)")
    private val nullableListInstrumentNoteDtoAdapter =
        JsonAdapterHelper.adapter<List<InstrumentNoteDto>?>(
            moshi,
            Types.newParameterizedType(
                List::class.java,
                InstrumentNoteDto::class.java
            ),
            "notes",
            "adapter(...)",
        )
    private val nullableListShapeDtoAdapter = JsonAdapterHelper.adapter<List<ShapeDto>?>(
        moshi,
        Types.newParameterizedType(List::class.java, ShapeDto::class.java),
        "shapes",
        "adapter(...)",
    )
    private val nullableMapOfUUIDAndListOfShapeDtoAdapter = JsonAdapterHelper.adapter<Map<UUID, List<ShapeDto>>?>(
        moshi,
        Types.newParameterizedType(
            Map::class.java,
            UUID::class.java,
            Types.newParameterizedType(List::class.java, ShapeDto::class.java)
        ),
        "indicatorShapes",
        "adapter(...)",
    )

    @Volatile
    private var constructorRef: Constructor<InstrumentDataDto>? = null

    override fun toString() = JsonAdapterHelper.sizedString(39, "GeneratedJsonAdapter(InstrumentDataDto)")

    override fun fromJson(reader: JsonReader): InstrumentDataDto {
        var version: Int? = null
        var instrumentId: InstrumentIdDto? = null
        var layout: UUID? = null
        var notes: List<InstrumentNoteDto>? = null
        var shapes: List<ShapeDto>? = null
        var indicatorShapes: Map<UUID, List<ShapeDto>>? = null
        // Bits 2 to 5 (values 4, 8, 16, 32) stand for layout, notes, shapes and indicatorShapes,
        // the parameters with defaults. Each key read clears its bit, so when all four are present
        // the mask is -1 minus 60, which is -61.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    version = intAdapter.fromJson(reader)
                    // An explicit JSON null for v fails at once, naming both the property and its
                    // key.
                    if (version == null) {
                        throw Util.unexpectedNull("version", "v", reader)
                    }
                }

                // instrumentId has no default and no null check, so a missing or null id key
                // leaves it null.
                1 -> instrumentId = instrumentIdDtoAdapter.fromJson(reader)

                2 -> {
                    layout = nullableUUIDAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    notes = nullableListInstrumentNoteDtoAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    shapes = nullableListShapeDtoAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    indicatorShapes = nullableMapOfUUIDAndListOfShapeDtoAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -61 means every defaulted key was present. Version is still checked here because the v
        // key itself may never have appeared.
        if (mask == -61) {
            return InstrumentDataDto(
                version = version ?: throw Util.missingProperty("version", "v", reader),
                instrumentId = instrumentId,
                layout = layout,
                notes = notes,
                shapes = shapes,
                indicatorShapes = indicatorShapes,
            )
        } else {
            // Some optional properties were absent, so their defaults are applied through the synthetic constructor.
            var localConstructor = constructorRef
            // The parameter list mirrors the synthetic default constructor: the six properties, an
            // int mask, then the marker type. It is looked up once and stored in the volatile
            // cache.
            if (localConstructor == null) {
                localConstructor = InstrumentDataDto::class.java.getDeclaredConstructor(
                    java.lang.Integer.TYPE,
                    InstrumentIdDto::class.java,
                    UUID::class.java,
                    List::class.java,
                    List::class.java,
                    Map::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // Example: a payload with only v and id leaves the mask at -1, so layout, notes,
            // shapes and indicatorShapes all take their null defaults.
            return localConstructor.newInstance(
                version ?: throw Util.missingProperty("version", "v", reader),
                instrumentId,
                layout,
                notes,
                shapes,
                indicatorShapes,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InstrumentDataDto?) {
        if (value == null) {
            // Null values are refused; callers that need null output must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("v")
        // version is a non-null Int, so it is always written as a number.
        intAdapter.toJson(writer, value.version)
        writer.name("id")
        instrumentIdDtoAdapter.toJson(writer, value.instrumentId)
        writer.name("lt")
        nullableUUIDAdapter.toJson(writer, value.layout)
        writer.name("ns")
        nullableListInstrumentNoteDtoAdapter.toJson(writer, value.notes)
        writer.name("ss")
        nullableListShapeDtoAdapter.toJson(writer, value.shapes)
        writer.name("is")
        nullableMapOfUUIDAndListOfShapeDtoAdapter.toJson(writer, value.indicatorShapes)
        writer.endObject()
    }
}
