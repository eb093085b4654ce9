/*
 * Serializes the session-update JSON-RPC message, whose params carry updated namespaces, to a JSON
 * object and back via Moshi. The sub-adapters built in the constructor do the per-value work, and
 * fromJson walks the object key by key. It clears a mask bit for each of id, jsonrpc and method it
 * sees. A complete set goes straight to the constructor, while a partial one goes through a cached
 * reflective constructor that takes the mask and fills defaults.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignRpc_SessionUpdateJsonAdapter : JsonAdapter<SignRpc.SessionUpdate> {
    private val options: JsonReader.Options
    private val longAdapter: JsonAdapter<Long>
    private val stringAdapter: JsonAdapter<String>
    private val paramsAdapter: JsonAdapter<SignParams.UpdateNamespacesParams>

    @Volatile
    private var constructorCache: Constructor<SignRpc.SessionUpdate>? = null

    /**
     * Moshi supplies each sub-adapter once here; the String adapter is shared by jsonrpc and
     * method.
     */
    constructor(moshi: Moshi) : super() {
        // Names are matched by position: id is 0, jsonrpc 1, method 2 and params 3.
        this.options = JsonReader.Options.of("id", "jsonrpc", "method", "params")
        this.longAdapter = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "jsonrpc")
        this.paramsAdapter = moshi.adapter(SignParams.UpdateNamespacesParams::class.java, emptySet(), "params")
    }

    override fun toString(): String {
        return buildString(capacity = 43) {
            append("GeneratedJsonAdapter(").append("SignRpc.SessionUpdate").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SignRpc.SessionUpdate {
        // id, jsonrpc and method keep these placeholders when absent; the set mask bit tells the
        // constructor to replace them.
        var id: Long? = 0L
        var jsonrpc: String? = null
        var method: String? = null
        var params: SignParams.UpdateNamespacesParams? = null
        // -1 has every bit set, so nothing counts as present before the loop runs.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys are dropped with their values and leave the mask
                    // unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Clearing bit 0 marks id as supplied; the other branches clear bits 1 and 2
                    // the same way.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // A null params fails here, and an absent one fails after the loop, since it
                    // has no default.
                    params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
                }
            }
        }
        reader.endObject()
        // Only 0xfffffff8, meaning all three bits cleared, takes the direct path. For instance, a
        // message with params only keeps the mask at 0xffffffff, so every default applies.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters with reflection default values are present
            return SignRpc.SessionUpdate(id = id!!, jsonrpc = jsonrpc as String, method = method as String, params = params ?: throw Util.missingProperty("params", "params", reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SignRpc.SessionUpdate> =
                this.constructorCache ?: SignRpc.SessionUpdate::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, SignParams.UpdateNamespacesParams::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            // newInstance receives the mask as its int argument and null for the marker; params is
            // still required on this path.
            return localConstructor.newInstance(id, jsonrpc, method, params ?: throw Util.missingProperty("params", "params", reader), mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, result: SignRpc.SessionUpdate?) {
        if (result == null) {
            // The adapter refuses null; nullSafe() handles writing a JSON null for nullable uses.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // The output always contains all four keys, so a later read never takes the defaults
            // path.
            writer.beginObject()
            writer.name("id")
            longAdapter.toJson(writer, result.id)
            writer.name("jsonrpc")
            this.stringAdapter.toJson(writer, result.jsonrpc)
            writer.name("method")
            this.stringAdapter.toJson(writer, result.method)
            writer.name("params")
            this.paramsAdapter.toJson(writer, result.params)
            writer.endObject()
        }
    }
}
