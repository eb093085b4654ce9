/*
 * Reads and writes FrequentlyUsedInstrumentModel as a JSON object with keys id and count, passing
 * each value to an adapter from Moshi. fromJson records in a bitmask whether count was present. If
 * it was, fromJson calls the primary constructor directly. If not, it calls Kotlin's synthetic
 * default-argument constructor, found by reflection and cached, so the class's own default for
 * count applies.
 */
package com.zalveria.android.feature.account.details.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.zalveria.android.model.entities.InstrumentId
import java.lang.reflect.Constructor

class FrequentlyUsedInstrumentModelJsonAdapter(moshi: Moshi) : JsonAdapter<FrequentlyUsedInstrumentModel>() {
    /**
     * The position of a matched name in this list picks the branch in fromJson: 0 for id, 1 for
     * count, and -1 for any other key, which is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "count")

    private val instrumentIdAdapter: JsonAdapter<InstrumentId> =
        moshi.adapter(InstrumentId::class.java, emptySet(), "id")

    private val countAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    @Volatile
    private var constructor: Constructor<FrequentlyUsedInstrumentModel>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("FrequentlyUsedInstrumentModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FrequentlyUsedInstrumentModel {
        var id: InstrumentId? = null
        var count: Int? = 0
        // All bits set means every parameter with a default is still missing; bit 1 stands for
        // count.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id or count throws at once, while an absent id
                    // only fails after the whole object has been read.
                    id = instrumentIdAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    count = countAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count", reader)
                    // Clears bit 1, so a present count leaves mask at 0xfffffffd, which the check
                    // after endObject takes to mean nothing is left to default.
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffd.toInt()) {
            return FrequentlyUsedInstrumentModel(
                id = id ?: throw missingProperty("id", "id", reader),
                count = count!!,
            )
        } else {
            // For example, {"id": ...} with no count keeps mask at -1, so this path runs and the
            // constructor sees bit 1 set and uses count's default of 0. The lookup is cached in
            // the volatile field, so at worst concurrent calls repeat it.
            val localConstructor: Constructor<FrequentlyUsedInstrumentModel> = this.constructor
                ?: FrequentlyUsedInstrumentModel::class.java.getDeclaredConstructor(
                    InstrumentId::class.java,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructor = it }
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                count,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FrequentlyUsedInstrumentModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        instrumentIdAdapter.toJson(writer, value.id)
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
