/*
 * Reads and writes the session-settle JSON-RPC message as an object with the keys id, jsonrpc,
 * method and params through Moshi. Sub-adapters for long, String and the settle params are fetched
 * once in the constructor and reused on every call. fromJson tracks in a bit mask which of id,
 * jsonrpc and method appeared. It builds the object directly when all three appear and otherwise
 * through a cached reflective constructor that supplies the defaults.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignRpc_SessionSettleJsonAdapter : JsonAdapter<SignRpc.SessionSettle> {
    private val options: JsonReader.Options
    private val longAdapter: JsonAdapter<Long>
    private val stringAdapter: JsonAdapter<String>
    private val paramsAdapter: JsonAdapter<SignParams.SessionSettleParams>

    @Volatile
    private var constructorCache: Constructor<SignRpc.SessionSettle>? = null

    /**
     * The adapters are resolved eagerly, so a Moshi instance that cannot supply one makes
     * construction fail, not the first parse.
     */
    constructor(moshi: Moshi) : super() {
        // selectName maps these names to 0 to 3 in this order, which the branches in fromJson rely
        // on.
        this.options = JsonReader.Options.of("id", "jsonrpc", "method", "params")
        this.longAdapter = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "jsonrpc")
        this.paramsAdapter = moshi.adapter(SignParams.SessionSettleParams::class.java, emptySet(), "params")
    }

    override fun toString(): String {
        return buildString(capacity = 43) {
            append("GeneratedJsonAdapter(").append("SignRpc.SessionSettle").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SignRpc.SessionSettle {
        // The starting values stand in only for absent properties; the mask makes the defaults
        // constructor ignore them.
        var id: Long? = 0L
        var jsonrpc: String? = null
        var method: String? = null
        var params: SignParams.SessionSettleParams? = null
        // The mask starts with every bit set, and each defaulted property that is read clears its
        // own bit: bit 0 for id, bit 1 for jsonrpc, bit 2 for method.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the unknown name and its value must be consumed, or the reader would be
                    // left mid-pair.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null id fails at once, with the path reported by the reader.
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
                    // params has no default, so it leaves the mask alone and must be present,
                    // which the checks below enforce.
                    params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 were all cleared. If method alone is missing, the mask is
        // 0xfffffffc, bit 2 stays set, and the reflective path fills in method's default.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters with reflection default values are present
            return SignRpc.SessionSettle(id = id!!, jsonrpc = jsonrpc as String, method = method as String, params = params ?: throw Util.missingProperty("params", "params", reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SignRpc.SessionSettle> =
                this.constructorCache ?: SignRpc.SessionSettle::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, SignParams.SessionSettleParams::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            return localConstructor.newInstance(id, jsonrpc, method, params ?: throw Util.missingProperty("params", "params", reader), mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, result: SignRpc.SessionSettle?) {
        if (result == null) {
            // Only a non-null value can be written; callers with nullable values wrap the adapter
            // in nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every property is written, in the same order that fromJson reads it, including
            // values that came from defaults.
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
