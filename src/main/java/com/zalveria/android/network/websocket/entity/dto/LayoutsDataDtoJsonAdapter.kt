/*
 * Converts LayoutsDataDto to and from a JSON object with the keys userSessionId, v, c and ls,
 * passing each value to a Moshi adapter built once per instance. fromJson accepts the keys in any
 * order. It builds the result directly, or through a cached default-argument constructor when
 * userSessionId is absent. toJson writes the same four keys back.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

public class LayoutsDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutsDataDto>() {

    /**
     * Key order sets the indices selectName returns below: userSessionId is 0, v is 1, c is 2 and
     * ls is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userSessionId", "v", "c", "ls")

    /**
     * Also used for the c key, which is a UUID as well.
     */
    private val userSessionIdAdapter: JsonAdapter<UUID?> = MoshiAdapters.adapter(moshi, UUID::class.java, "userSessionId", "adapter(...)")

    private val versionAdapter: JsonAdapter<Int?> =
        MoshiAdapters.adapter(moshi, Int::class.javaObjectType, "version", "adapter(...)")

    private val layoutsAdapter: JsonAdapter<List<LayoutDataDto>?> = JsonAdapterHelper.typeAdapter(moshi,
        Types.newParameterizedType(List::class.java, LayoutDataDto::class.java), "layouts", "adapter(...)")

    /**
     * Filled on the first read that needs the default-argument constructor and reused after that;
     * concurrent first reads may each look it up.
     */
    @Volatile
    private var constructorCache: Constructor<LayoutsDataDto>? = null

    override fun fromJson(reader: JsonReader): LayoutsDataDto {
        var userSessionId: UUID? = null
        var version: Int? = null
        var currentLayoutId: UUID? = null
        var layouts: List<LayoutDataDto>? = null
        // Mask for the synthetic constructor, where a set bit asks for a default; it starts at -1
        // and only bit 0 is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userSessionId = userSessionIdAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2 (0xFFFFFFFE), which is the value tested
                    // after endObject.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> version = versionAdapter.fromJson(reader)
                2 -> currentLayoutId = userSessionIdAdapter.fromJson(reader)

                3 -> layouts = layoutsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // userSessionId was read, so no constructor default is needed
        if (mask0 == 0xfffffffe.toInt()) {
            return LayoutsDataDto(
        userSessionId,
        version,
        currentLayoutId,
        layouts,
        )
        } else {
            // Reached only when userSessionId was absent; this constructor takes the four fields,
            // the Int mask and a marker argument passed as null.
            val localConstructor: Constructor<LayoutsDataDto> = this.constructorCache
            ?: LayoutsDataDto::class.java.getDeclaredConstructor(java.util.UUID::class.java, Int::class.javaObjectType,
        java.util.UUID::class.java, java.util.List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorCache = it
        }
            return localConstructor.newInstance(userSessionId, version, currentLayoutId, layouts, mask0, null,)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LayoutsDataDto?) {
        // Null throws instead of writing JSON null; callers wrap the adapter with nullSafe() to
        // allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userSessionId")
        userSessionIdAdapter.toJson(writer, value_.userSessionId)
        writer.name("v")
        versionAdapter.toJson(writer, value_.version)
        writer.name("c")
        userSessionIdAdapter.toJson(writer, value_.current)
        writer.name("ls")
        layoutsAdapter.toJson(writer, value_.layouts)
        writer.endObject()
    }

    override fun toString(): String = JsonAdapterHelper.buildString(36, "GeneratedJsonAdapter(LayoutsDataDto)")
}
