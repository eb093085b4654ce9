package com.zalveria.android.util.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads a JSON object into a map without the entries whose value is null, so a map of non-null
 * values holds none; writing is left to Moshi's own map adapter.
 */
class IgnoreNullMapJsonAdapter(private val delegate: JsonAdapter<Map<Any?, Any?>>) : JsonAdapter<Map<Any?, Any?>>() {

    override fun fromJson(reader: JsonReader): Map<Any?, Any?>? =
        delegate.fromJson(reader)?.filterValues { it != null }

    override fun toJson(writer: JsonWriter, value: Map<Any?, Any?>?) = delegate.toJson(writer, value)

    companion object {
        @JvmField
        val FACTORY: Factory = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                if (annotations.isNotEmpty() || Types.getRawType(type) != Map::class.java) return null
                return IgnoreNullMapJsonAdapter(moshi.nextAdapter(this, type, annotations))
            }
        }
    }
}
