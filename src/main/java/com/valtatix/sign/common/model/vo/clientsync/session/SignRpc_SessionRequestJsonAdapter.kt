/*
 * Converts a session-request JSON-RPC message to and from a JSON object with the keys id, jsonrpc,
 * method and params, using Moshi. The constructor gets one sub-adapter per value type from the
 * supplied Moshi instance, and fromJson and toJson hand each property to those sub-adapters. While
 * reading, a bit mask records which of id, jsonrpc and method were present. That mask decides
 * whether to call the plain constructor or a reflective one that fills in defaults for the missing
 * properties.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignRpc_SessionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignRpc.SessionRequest>() {
    /**
     * The order of these names gives the indexes 0 to 3 that selectName returns in fromJson, so
     * reordering them would mix up the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method",
        "params")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * One adapter serves both jsonrpc and method, since both are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "jsonrpc")

    private val paramsAdapter: JsonAdapter<SignParams.SessionRequestParams> =
        moshi.adapter(SignParams.SessionRequestParams::class.java, emptySet(), "params")

    /**
     * The reflective lookup runs only on the first message that lacks a defaulted property;
     * volatile makes the stored constructor visible to other threads.
     */
    @Volatile
    private var constructorCache: Constructor<SignRpc.SessionRequest>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SignRpc.SessionRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SignRpc.SessionRequest {
        // 0L is only a placeholder: if id is absent, its mask bit stays set and the constructor's
        // default replaces it.
        var id: Long? = 0L
        var jsonrpc: String? = null
        var method: String? = null
        var params: SignParams.SessionRequestParams? = null
        // All bits start set; reading a defaulted property clears its bit, so a set bit means "use
        // the default".
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not listed are skipped together with their values, so extra
                    // fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here rather than treated as absent.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    jsonrpc = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    method = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("method", "method", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // params clears no bit because it has no default; its absence is caught only
                    // after the loop, through missingProperty.
                    params = paramsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("params", "params", reader)
                }
            }
        }
        reader.endObject()
        // For example, with all three present the mask is -1 with bits 0, 1 and 2 cleared, which
        // is 0xfffffff8. With only jsonrpc missing it is 0xfffffffa, and the else branch runs.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters with reflection default values are present
            return SignRpc.SessionRequest(
                id = id!!,
                jsonrpc = jsonrpc as String,
                method = method as String,
                params = params ?: throw Util.missingProperty("params", "params", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SignRpc.SessionRequest> =
                this.constructorCache ?:
                    SignRpc.SessionRequest::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, SignParams.SessionRequestParams::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
            // The mask goes in as the extra int argument so that the constructor applies defaults
            // exactly for the bits still set, and the null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                jsonrpc,
                method,
                params ?: throw Util.missingProperty("params", "params", reader),
                mask, /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SignRpc.SessionRequest?) {
        if (value == null) {
            // Nullable values must go through nullSafe(), which writes a JSON null itself.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written, in the same order as options, so defaults end up
        // explicit in the output.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value.jsonrpc)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
