/*
 * Reads and writes JSON-RPC subscription requests (id, jsonrpc, method, params) as
 * RelayDTO.Subscription.Request through Moshi. id, jsonrpc and method each have a class default,
 * and fromJson clears one mask bit for each one it reads. When all three are present, the primary
 * constructor builds the object. Otherwise a reflected constructor, looked up once and cached,
 * receives the mask so the class fills in the missing ones. params is always required.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_Subscription_RequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RelayDTO.Subscription.Request>() {
    /**
     * selectName maps id to 0, jsonrpc to 1, method to 2 and params to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method", "params")

    private val idAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * A single String adapter serves both jsonrpc and method.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val paramsAdapter: JsonAdapter<RelayDTO.Subscription.Request.Params> =
        moshi.adapter(RelayDTO.Subscription.Request.Params::class.java, emptySet(), "params")

    @Volatile
    private var cachedConstructor: Constructor<RelayDTO.Subscription.Request>? = null

    override fun fromJson(reader: JsonReader): RelayDTO.Subscription.Request {
        // This is a primitive with a 0L placeholder, so an absent id passes 0 to the reflected
        // constructor, where the set mask bit replaces it with the class default.
        var id: Long = 0L
        var jsonrpc: String? = null
        var method: String? = null
        var params: RelayDTO.Subscription.Request.Params? = null
        // Bit 0 tracks id, bit 1 tracks jsonrpc and bit 2 tracks method; a cleared bit means the
        // key was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc",
                        "jsonrpc", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method",
                        "method", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
                        "params", reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared. For example, input without jsonrpc gives
        // -1 & ~1 & ~4 = 0xfffffffa, so it goes to the else branch with bit 1 still set.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with reflection default values have been specified, call the
            // primary constructor without defaults
            @Suppress("UNCHECKED_CAST", "KotlinDebug")
            return RelayDTO.Subscription.Request(
                id = id,
                jsonrpc = jsonrpc as String,
                method = method as String,
                params = params ?: throw Util.missingProperty("params", "params", reader)
            )
        } else {
            // The parameter types must match the class's defaults constructor exactly: the four
            // properties, then the int mask, then the marker.
            @Suppress("KotlinDebug")
            val localConstructor: Constructor<RelayDTO.Subscription.Request> =
                this.cachedConstructor
                    ?: RelayDTO.Subscription.Request::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        RelayDTO.Subscription.Request.Params::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.cachedConstructor = it }
            // params has no default, so its absence fails here rather than being passed to the
            // constructor as null.
            params ?: throw Util.missingProperty("params", "params", reader)
            val localInstance = localConstructor.newInstance(
                id,
                jsonrpc,
                method,
                params,
                mask0,
                null
            )!!
            @Suppress("KotlinDebug")
            return localInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: RelayDTO.Subscription.Request?) {
        @Suppress("UNCHECKED_CAST")
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, even when its value equals the class default.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value.jsonrpc)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("RelayDTO.Subscription.Request")
        append(')')
    }
}
