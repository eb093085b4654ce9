/*
 * Maps RelayDTO.BatchSubscribe.Result.JsonRpcError to and from a JSON object with the keys
 * "jsonrpc", "error" and "id". The nested error object is delegated to Moshi's adapter for
 * RelayDTO.Error. fromJson collects the three values and tracks in a mask whether "jsonrpc" was
 * present. If it was, fromJson builds the result directly; otherwise it goes through the
 * reflective default-arguments constructor, which is cached after first use. toJson emits every
 * field in declaration order.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_BatchSubscribe_Result_JsonRpcErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelayDTO.BatchSubscribe.Result.JsonRpcError>() {
    /**
     * Index 0 is "jsonrpc", 1 is "error" and 2 is "id", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "error", "id")

    private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val errorAdapter: JsonAdapter<RelayDTO.Error> = moshi.adapter(RelayDTO.Error::class.java, emptySet(),
        "error")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Filled in only when a payload omits "jsonrpc"; volatile so that other threads see the cached
     * constructor once it is set.
     */
    @Volatile
    private var constructor: Constructor<RelayDTO.BatchSubscribe.Result.JsonRpcError>? = null

    override fun fromJson(reader: JsonReader): RelayDTO.BatchSubscribe.Result.JsonRpcError {
        var jsonrpc: String? = null
        var error: RelayDTO.Error? = null
        var id: Long? = null
        // Bit 0 corresponds to the first constructor parameter, jsonrpc, the only field here with
        // a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped, so extra members in the payload are ignored.
                    reader.skipValue()
                }
                0 -> {
                    jsonrpc = jsonrpcAdapter.fromJson(reader)
                    if (jsonrpc == null) {
                        throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    }
                    // 0xfffffffe is -1 with bit 0 cleared, meaning jsonrpc was supplied and the
                    // default must not be applied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    error = errorAdapter.fromJson(reader)
                    if (error == null) {
                        // A literal null for "error" fails immediately, because the property is
                        // non-null and has no default.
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
        // Example: {"error":{...},"id":5} leaves mask0 at -1 and takes the reflective branch,
        // while adding "jsonrpc" makes the mask 0xfffffffe and selects the direct call.
        return if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST") RelayDTO.BatchSubscribe.Result.JsonRpcError(
                jsonrpc = jsonrpc!!,
                error = error ?: throw Util.missingProperty("error", "error", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader)
            )
        } else {
            // The lookup signature is String, Error, primitive long, the Int mask and the marker,
            // in the same order as the primary constructor's parameters.
            val localConstructor: Constructor<RelayDTO.BatchSubscribe.Result.JsonRpcError> =
                this.constructor ?: RelayDTO.BatchSubscribe.Result.JsonRpcError::class.java.getDeclaredConstructor(String::class.java, RelayDTO.Error::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            // jsonrpc is passed as null here, which is acceptable because bit 0 is still set and
            // the constructor replaces it with the default.
            localConstructor.newInstance(
                jsonrpc,
                error ?: throw Util.missingProperty("error", "error", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RelayDTO.BatchSubscribe.Result.JsonRpcError?) {
        // Non-null input only; nullSafe() adds null handling around this adapter.
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("jsonrpc")
        jsonrpcAdapter.toJson(writer, value.jsonrpc)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * 65 is 21 for "GeneratedJsonAdapter(", 43 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("RelayDTO.BatchSubscribe.Result.JsonRpcError")
        append(')')
    }
}
