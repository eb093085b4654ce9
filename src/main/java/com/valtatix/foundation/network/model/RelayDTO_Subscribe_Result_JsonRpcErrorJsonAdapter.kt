/*
 * Converts JSON-RPC error objects with the keys jsonrpc, error and id to and from
 * RelayDTO.Subscribe.Result.JsonRpcError through Moshi. fromJson streams the keys, hands each
 * value to a child adapter and records in a bit mask whether jsonrpc appeared. If it appeared, the
 * primary constructor is called. If not, a cached reflected constructor lets the class supply
 * jsonrpc's default. toJson always writes all three keys in a fixed order.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_Subscribe_Result_JsonRpcErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RelayDTO.Subscribe.Result.JsonRpcError>() {
    /**
     * The key order fixes the indices that selectName returns: 0 is jsonrpc, 1 is error and 2 is
     * id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "error", "id")

    private val jsonrpcAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val errorAdapter: JsonAdapter<RelayDTO.Error> =
        moshi.adapter(RelayDTO.Error::class.java, emptySet(), "error")

    private val idAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    @Volatile
    private var cachedConstructor: Constructor<RelayDTO.Subscribe.Result.JsonRpcError>? = null

    override fun fromJson(reader: JsonReader): RelayDTO.Subscribe.Result.JsonRpcError {
        var jsonrpc: String? = null
        var error: RelayDTO.Error? = null
        var id: Long? = null
        // Every bit starts set, and bit 0 is cleared once jsonrpc is read, so the mask ends as -1
        // when jsonrpc is absent and 0xfffffffe (-2) when it is present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded along with their values, so extra fields never
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while a repeated key
                    // just overwrites the earlier value.
                    jsonrpc = jsonrpcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc",
                        "jsonrpc", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                        "error", reader)
                }

                2 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
            }
        }
        reader.endObject()
        // For example, input with all three keys leaves mask0 at -2 and takes this path, while
        // input without jsonrpc leaves it at -1 and falls to the else branch.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with reflection default values have been specified, call the
            // primary constructor without defaults
            @Suppress("UNCHECKED_CAST", "KotlinDebug")
            return RelayDTO.Subscribe.Result.JsonRpcError(
                jsonrpc = jsonrpc as String,
                error = error ?: throw Util.missingProperty("error", "error", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader)
            )
        } else {
            // The reflected constructor takes the three values plus the int mask and a marker; a
            // set mask bit makes the class use its own default, so the null jsonrpc passed here is
            // ignored.
            @Suppress("KotlinDebug")
            val localConstructor: Constructor<RelayDTO.Subscribe.Result.JsonRpcError> =
                this.cachedConstructor
                    ?: RelayDTO.Subscribe.Result.JsonRpcError::class.java.getDeclaredConstructor(
                        String::class.java,
                        RelayDTO.Error::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.cachedConstructor = it }
            // error and id have no defaults, so if either is absent it is reported as
            // missingProperty before the reflective call.
            error ?: throw Util.missingProperty("error", "error", reader)
            id ?: throw Util.missingProperty("id", "id", reader)
            val localInstance = localConstructor.newInstance(
                jsonrpc,
                error,
                id,
                mask0,
                null
            )!!
            @Suppress("KotlinDebug")
            return localInstance
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: RelayDTO.Subscribe.Result.JsonRpcError?,
    ) {
        @Suppress("UNCHECKED_CAST")
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(")
        append("RelayDTO.Subscribe.Result.JsonRpcError")
        append(')')
    }
}
