/*
 * Converts SettingsData to and from JSON with Moshi, using one delegate adapter per field. Reading
 * records which of the six keys appeared in a bit mask. If all six appeared it calls the primary
 * constructor directly; otherwise it calls the Kotlin synthetic defaults constructor, found by
 * reflection and cached, so absent fields take their declared defaults. Writing emits all six keys
 * in a fixed order.
 */
package com.zalveria.android.model.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.InstrumentSearchSort

import java.lang.reflect.Constructor
import java.util.UUID

import unnamed.AlertSort
import unnamed.SortOrder

class SettingsDataJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsData>() {
    /**
     * Each name's index here is the case number selectName returns in fromJson, so this order must
     * match the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "version", "userSessionId",
        "instrumentSearchSort", "balanceSort",
        "alertSort", "supportId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")
    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "userSessionId")

    private val instrumentSearchSortAdapter: JsonAdapter<InstrumentSearchSort> = moshi.adapter(
        InstrumentSearchSort::class.java,
        emptySet(),
        "instrumentSearchSort"
    )
    private val balanceSortAdapter: JsonAdapter<SortOrder> = moshi.adapter(
        SortOrder::class.java,
        emptySet(),
        "balanceSort"
    )

    private val alertListSortAdapter: JsonAdapter<AlertSort> =
        moshi.adapter(
            AlertSort::class.java,
            emptySet(),
            "alertSort"
        )
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "supportId")

    /**
     * Caches the reflected defaults constructor. It is volatile so a value stored by one thread is
     * visible to others, and concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SettingsData>? = null

    override fun fromJson(reader: JsonReader): SettingsData {
        // Bit i set means the field at index i in options was not read. Starting at -1 sets every
        // bit, and each field that is read clears its own bit.
        var mask = -1

        // Starts at 0 rather than null so a primitive int can be passed to the defaults
        // constructor when version is absent; its set mask bit makes the constructor ignore the
        // value.
        var version: Int? = 0
        var userSessionId: UUID? = null

        var instrumentSearchSort: InstrumentSearchSort? = null
        var balanceSort: SortOrder? = null

        var alertSort: AlertSort? = null
        var supportId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any field except supportId throws through
                    // Util.unexpectedNull instead of falling back to the default.
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "version",
                        "version",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    userSessionId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userSessionId", "userSessionId", reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    instrumentSearchSort = instrumentSearchSortAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "instrumentSearchSort", "instrumentSearchSort", reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    balanceSort = balanceSortAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "balanceSort", "balanceSort", reader
                    )
                    mask = mask and 8.inv()
                }

                4 -> {
                    alertSort = alertListSortAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alertSort", "alertSort", reader
                    )
                    mask = mask and 16.inv()
                }
                5 -> {
                    supportId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // Unknown keys have both their name and their value skipped, so the reader is
                    // left at the next name.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                else -> {
                }
            }
        }

        reader.endObject()

        // All six fields were present, so no defaults are needed
        if (mask == -64) return SettingsData(
            version = version as Int,
            userSessionId = userSessionId as UUID,

            instrumentSearchSort = instrumentSearchSort as InstrumentSearchSort,
            balanceSort = balanceSort as SortOrder,

            alertSort = alertSort as AlertSort,
            supportId = supportId
        )

        // For example, JSON with only version and userSessionId gives mask = -1 & ~1 & ~2 = -4,
        // which leaves bits 2–5 set. The constructor then supplies defaults for the three sorts
        // and supportId.
        var localConstructor: Constructor<SettingsData>? = constructorRef
        if (localConstructor == null) {
            // These are the parameter types of the synthetic constructor: the six fields in
            // declaration order, then an int mask and the DefaultConstructorMarker.
            val args = arrayOf<Class<*>?>(
                Int::class.javaPrimitiveType,
                UUID::class.java,

                InstrumentSearchSort::class.java,
                SortOrder::class.java,

                AlertSort::class.java,
                String::class.java,

                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            localConstructor = SettingsData::class.java.getDeclaredConstructor(*args)
            this.constructorRef = localConstructor
        }

        // The mask is passed as the defaults bitmask and null as the marker, and each argument
        // whose bit is set is replaced by its default.
        return localConstructor.newInstance(
            version,
            userSessionId,

            instrumentSearchSort,
            balanceSort,

            alertSort,
            supportId,

            mask,
            null
        )
    }

    /**
     * A null SettingsData throws NullPointerException. supportId is written even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("version").also {
            intAdapter.toJson(writer, value_.version)
        }
        writer.name("userSessionId").also {
            uUIDAdapter.toJson(writer, value_.userSessionId)
        }

        writer.name("instrumentSearchSort").also {
            instrumentSearchSortAdapter.toJson(writer, value_.instrumentSearchSort)
        }
        writer.name("balanceSort").also {
            balanceSortAdapter.toJson(writer, value_.balanceSort)
        }

        writer.name("alertSort").also {
            alertListSortAdapter.toJson(writer, value_.alertSort)
        }
        writer.name("supportId").also {
            nullableStringAdapter.toJson(writer, value_.supportId)
        }

        writer.endObject()
    }

    /**
     * The initial capacity 34 equals the length of "GeneratedJsonAdapter(SettingsData)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SettingsData").append(')')
    }
}
