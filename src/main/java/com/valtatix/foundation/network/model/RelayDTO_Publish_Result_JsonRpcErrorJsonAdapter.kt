/*
 * Converts JSON objects with the keys jsonrpc, error and id to and from
 * RelayDTO.Publish.Result.JsonRpcError using Moshi. fromJson reads each recognised key through its
 * own delegate adapter and records in a bitmask whether jsonrpc was supplied. It then builds the
 * object either through the plain constructor or through a Kotlin defaults constructor that is
 * found by reflection and cached. toJson writes the same three keys in a fixed order. error and id
 * must be present and non-null, and jsonrpc may be omitted.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class RelayDTO_Publish_Result_JsonRpcErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelayDTO.Publish.Result.JsonRpcError>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is jsonrpc, 1 is error and 2
     * is id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "error", "id")

    private val jsonrpcAdapter: JsonAdapter<String> = MoshiAdapters.adapterOf(moshi, String::class.java, "jsonrpc", "adapter(...)")

    private val errorAdapter: JsonAdapter<RelayDTO.Error> = MoshiAdapters.adapterOf(moshi, RelayDTO.Error::class.java, "error", "adapter(...)")

    private val idAdapter: JsonAdapter<Long> = MoshiAdapters.adapterOf(moshi, Long::class.javaPrimitiveType, "id", "adapter(...)")

    @Volatile
    private var cachedConstructor: Constructor<RelayDTO.Publish.Result.JsonRpcError>? = null

    override fun toString(): String = JsonAdapterHelper.sizedString(58, "GeneratedJsonAdapter(RelayDTO.Publish.Result.JsonRpcError)")

    override fun fromJson(reader: JsonReader): RelayDTO.Publish.Result.JsonRpcError {
        reader.beginObject()
        var jsonrpc: String? = null
        var error: RelayDTO.Error? = null
        var id: Long? = null
        // All bits start set, and clearing bit 0 marks jsonrpc as read; if a key repeats, it is
        // read again and the later value wins.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    jsonrpc = jsonrpcAdapter.fromJson(reader)
                    if (jsonrpc == null) {
                        throw Util.unexpectedNull("jsonrpc", "jsonrpc",
                            reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    error = errorAdapter.fromJson(reader)
                    if (error == null) {
                        throw Util.unexpectedNull("error", "error", reader)
                    }
                }
                2 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE is -1 with bit 0 cleared, which means jsonrpc was read and the cast to String
        // below cannot fail; if jsonrpc is missing, mask0 stays -1 and the else branch runs.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // Every parameter with a default was read, so call the constructor directly
            @Suppress("UNCHECKED_CAST")
            return RelayDTO.Publish.Result.JsonRpcError(
                jsonrpc as String,
                error ?: throw Util.missingProperty("error", "error", reader),
                id ?: throw Util.missingProperty("id", "id", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor so that omitted
            // arguments take their default values
            val localConstructor: Constructor<RelayDTO.Publish.Result.JsonRpcError> =
                this.cachedConstructor
                    ?: RelayDTO.Publish.Result.JsonRpcError::class.java.getDeclaredConstructor(
                        String::class.java, RelayDTO.Error::class.java, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .apply { cachedConstructor = this }
            // The int mask argument tells the defaults constructor which arguments to replace with
            // defaults, so with mask0 == -1 the null jsonrpc is replaced; a missing error or id
            // still throws before this call.
            return localConstructor.newInstance(
                jsonrpc,
                error ?: throw Util.missingProperty("error", "error", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RelayDTO.Publish.Result.JsonRpcError?) {
        if (value == null) {
            // Callers that need null output must wrap this adapter with nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jsonrpc")
        jsonrpcAdapter.toJson(writer, value.jsonrpc)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
