/*
 * Converts between JSON and RelayDTO.ProposeSession.Request, whose keys are "id", "jsonrpc",
 * "method" and "params". One String adapter serves both "jsonrpc" and "method", and params are
 * delegated to the adapter for the nested Params type. fromJson clears one mask bit for each of
 * the three defaulted fields it finds. When all three are present it calls the constructor
 * directly; otherwise it uses the cached reflective default-arguments constructor, so that missing
 * ones take their declared defaults. toJson always writes all four keys.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_ProposeSession_RequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelayDTO.ProposeSession.Request>() {
    /**
     * selectName returns 0 to 3 in this order, and the when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method", "params")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * This adapter is shared by the "jsonrpc" and "method" fields because both are Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val paramsAdapter: JsonAdapter<RelayDTO.ProposeSession.Request.Params> =
        moshi.adapter(RelayDTO.ProposeSession.Request.Params::class.java, emptySet(), "params")

    /**
     * Resolved on the first request missing any of id, jsonrpc or method, then reused for later
     * reads.
     */
    @Volatile
    private var constructor: Constructor<RelayDTO.ProposeSession.Request>? = null

    override fun fromJson(reader: JsonReader): RelayDTO.ProposeSession.Request {
        // Starts as 0L rather than null so that the reflective call can unbox it into the
        // primitive long parameter even when "id" is absent. In that case bit 0 stays set and the
        // constructor applies the real default instead of this 0L.
        var id: Long? = 0L
        var jsonrpc: String? = null
        var method: String? = null
        var params: RelayDTO.ProposeSession.Request.Params? = null
        // Bits 0, 1 and 2 stand for id, jsonrpc and method; params has no bit and is required.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised members are read past without being stored.
                    reader.skipValue()
                }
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
                    // After all three fields have been read, the mask is -1 with bits 0 to 2
                    // cleared, which is 0xfffffff8.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // A null "params" value throws at once, whereas an absent "params" throws
                // missingProperty after the object is closed.
                3 -> params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "params", "params", reader)
            }
        }

        reader.endObject()

        // Example: a payload with "id" and "method" but no "jsonrpc" gives 0xfffffffa. That value
        // fails this test, so the reflective branch runs and jsonrpc takes its default.
        return if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST") RelayDTO.ProposeSession.Request(
                id = id!!,
                jsonrpc = jsonrpc!!,
                method = method!!,
                params = params ?: throw Util.missingProperty("params", "params", reader)
            )
        } else {
            // The parameter types match the primary constructor, followed by the Int mask and the
            // marker that identifies the synthetic default-arguments constructor.
            val localConstructor: Constructor<RelayDTO.ProposeSession.Request> = this.constructor ?:
            RelayDTO.ProposeSession.Request::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                RelayDTO.ProposeSession.Request.Params::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructor = it }
            // Any absent defaulted field is passed as its placeholder value (0L or null), and its
            // still-set bit in mask0 makes the constructor ignore that placeholder.
            localConstructor.newInstance(
                id,
                jsonrpc,
                method,
                params ?: throw Util.missingProperty("params", "params", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RelayDTO.ProposeSession.Request?) {
        // Null input throws; wrapping this adapter with nullSafe() lets null be written.
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value.jsonrpc)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("params")
        // Every key is written, including ones that held defaults when read, so the output always
        // has all four members.
        paramsAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    /**
     * 53 is 21 characters for "GeneratedJsonAdapter(", 31 for "RelayDTO.ProposeSession.Request"
     * and one for ')'.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("RelayDTO.ProposeSession.Request")
        append(')')
    }
}
