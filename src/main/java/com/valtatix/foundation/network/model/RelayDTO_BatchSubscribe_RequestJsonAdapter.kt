/*
 * Reads and writes RelayDTO.BatchSubscribe.Request, an object with id, jsonrpc, method and params,
 * using Moshi. fromJson dispatches each key by index through options, tracks in mask0 which of id,
 * jsonrpc and method appeared, and requires params. When all three tracked fields appear it calls
 * the constructor directly. Otherwise it uses a cached reflective constructor that applies
 * defaults for the bits still set. toJson emits the four fields in a fixed order.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_BatchSubscribe_RequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RelayDTO.BatchSubscribe.Request>() {
    /**
     * Index order 0 id, 1 jsonrpc, 2 method, 3 params must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method",
        "params")
    private val idAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
    /**
     * Serves both jsonrpc and method, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "jsonrpc")
    private val paramsAdapter: JsonAdapter<RelayDTO.BatchSubscribe.Request.Params> =
        moshi.adapter(RelayDTO.BatchSubscribe.Request.Params::class.java, emptySet(), "params")

    @Volatile
    private var cachedConstructor: Constructor<RelayDTO.BatchSubscribe.Request>? = null

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("RelayDTO.BatchSubscribe.Request")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RelayDTO.BatchSubscribe.Request {
        // Starts at 0L rather than null so the reflective call can pass a primitive long when id
        // is absent; bit 0 stays set, so the constructor ignores it and uses its default.
        var id: Long? = 0L
        reader.beginObject()
        var jsonrpc: String? = null
        var method: String? = null
        var params: RelayDTO.BatchSubscribe.Request.Params? = null
        // Bits 0, 1 and 2 stand for id, jsonrpc and method, and a set bit means that key was
        // absent. params has no bit and must always be present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    jsonrpc = stringAdapter.fromJson(reader)
                    if (jsonrpc == null) {
                        throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    method = stringAdapter.fromJson(reader)
                    if (method == null) {
                        throw Util.unexpectedNull("method", "method", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    params = paramsAdapter.fromJson(reader)
                    if (params == null) {
                        throw Util.unexpectedNull("params", "params", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped with their values, so extra fields in the input do
                    // not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all three bits gives -1 and ~7 = 0xfffffff8. Example: with only id and method
        // present, mask0 is 0xfffffffa, so the reflective path runs with bit 1 set, the jsonrpc
        // default applies, and the null jsonrpc passed is ignored.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RelayDTO.BatchSubscribe.Request(
                id = id as Long,
                jsonrpc = jsonrpc as String,
                method = method as String,
                params = params ?: throw Util.missingProperty("params", "params",
                    reader)
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        return (cachedConstructor ?: RelayDTO.BatchSubscribe.Request::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, String::class.java, String::class.java,
            RelayDTO.BatchSubscribe.Request.Params::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it })
            .newInstance(id,
                jsonrpc, method, params
                ?: throw Util.missingProperty("params", "params", reader),
                mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: RelayDTO.BatchSubscribe.Request?) {
        // Nullable values must be written through nullSafe(); below, every field is written,
        // including any that equal their defaults.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.name("method")
        stringAdapter.toJson(writer, value_.method)
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
